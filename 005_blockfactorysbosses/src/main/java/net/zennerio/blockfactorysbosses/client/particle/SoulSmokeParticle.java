/*
 * Client-only smoke particle. Its provider keeps the sprite set and creates each particle at the
 * spawn position, moving at the spawn speeds. Each particle has one random sprite and is drawn
 * opaque.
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
public class SoulSmokeParticle extends TextureSheetParticle {
	public static SoulSmokeParticleProvider provider(SpriteSet spriteSet) {
		return new SoulSmokeParticleProvider(spriteSet);
	}

	public static class SoulSmokeParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public SoulSmokeParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new SoulSmokeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected SoulSmokeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		// Only the position is set by the super constructor; velocity comes straight from the
		// caller on the lines below.
		super(world, x, y, z);
		this.xd = vx;
		this.yd = vy;
		this.zd = vz;
		// A random sprite is picked once and not replaced here, so the smoke has no frame
		// animation.
		this.pickSprite(spriteSet);
	}

	/**
	 * Opaque sheet: no alpha blending with the background.
	 */
	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
	}
}
