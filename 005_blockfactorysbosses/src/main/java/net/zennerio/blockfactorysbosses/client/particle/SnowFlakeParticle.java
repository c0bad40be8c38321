/*
 * Client-only snowflake particle. The provider stores the sprite set and builds each flake at the
 * spawn position with the spawn speeds. Each flake shows one random sprite and is drawn opaque.
 */
package net.zennerio.blockfactorysbosses.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SnowFlakeParticle extends TextureSheetParticle {
	public static SnowFlakeParticleProvider provider(SpriteSet spriteSet) {
		return new SnowFlakeParticleProvider(spriteSet);
	}

	public static class SnowFlakeParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public SnowFlakeParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new SnowFlakeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected SnowFlakeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		// Position goes to the super constructor; the velocity follows on the next lines, so a
		// spawn speed of (0, -0.05, 0) makes the flake drift straight down.
		super(world, x, y, z);
		this.xd = vx;
		this.yd = vy;
		this.zd = vz;
		// The sprite is chosen at random once and never changed here, so each flake keeps one
		// look.
		this.pickSprite(spriteSet);
	}

	/**
	 * Opaque sheet, without blending.
	 */
	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
	}
}
