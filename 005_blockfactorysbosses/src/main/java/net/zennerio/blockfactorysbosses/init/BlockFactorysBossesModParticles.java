/*
 * Registers, on the client only, a sprite-based particle provider for each of the mod's custom
 * particle types when NeoForge fires its provider-registration event on the mod bus. Each call
 * pairs a type from BlockFactorysBossesModParticleTypes with the matching particle class's
 * provider factory. The types are read through get(), so they must already be registered when this
 * event runs.
 */
package net.zennerio.blockfactorysbosses.init;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.zennerio.blockfactorysbosses.client.particle.BlackFallingDustParticle;
import net.zennerio.blockfactorysbosses.client.particle.BlazingCloudParticle;
import net.zennerio.blockfactorysbosses.client.particle.BlazingDustParticle;
import net.zennerio.blockfactorysbosses.client.particle.BlazingFlameParticle;
import net.zennerio.blockfactorysbosses.client.particle.DustCloudParticle;
import net.zennerio.blockfactorysbosses.client.particle.FallingDustParticle;
import net.zennerio.blockfactorysbosses.client.particle.FancySmokeParticle;
import net.zennerio.blockfactorysbosses.client.particle.GroundDustParticle;
import net.zennerio.blockfactorysbosses.client.particle.MagicalDotParticle;
import net.zennerio.blockfactorysbosses.client.particle.PoisonCloudParticle;
import net.zennerio.blockfactorysbosses.client.particle.PoisonSpitParticle;
import net.zennerio.blockfactorysbosses.client.particle.SnowCloudParticle;
import net.zennerio.blockfactorysbosses.client.particle.SnowFlakeParticle;
import net.zennerio.blockfactorysbosses.client.particle.SoulCloudParticle;
import net.zennerio.blockfactorysbosses.client.particle.SoulSmokeParticle;

/**
 * Limiting this class to the client keeps a dedicated server from loading the particle classes and
 * their rendering code. The MOD bus is used because RegisterParticleProvidersEvent is posted
 * there, not on the game bus.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BlockFactorysBossesModParticles {
	/**
	 * Must stay static, since the class-level subscriber annotation only registers static handler
	 * methods.
	 */
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet gives each factory the SpriteSet loaded from that particle's JSON
		// definition, so every type listed here needs that file with its textures for the sprites
		// to resolve.
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.SNOW_CLOUD.get(), SnowCloudParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.SNOW_FLAKE.get(), SnowFlakeParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.FALLING_DUST.get(), FallingDustParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.BLAZING_FLAME.get(), BlazingFlameParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.FANCY_SMOKE.get(), FancySmokeParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.BLAZING_DUST.get(), BlazingDustParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.BLAZING_CLOUD.get(), BlazingCloudParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.SOUL_SMOKE.get(), SoulSmokeParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.MAGICAL_DOT.get(), MagicalDotParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.SOUL_CLOUD.get(), SoulCloudParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.BLACK_FALLING_DUST.get(), BlackFallingDustParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.DUST_CLOUD.get(), DustCloudParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.GROUND_DUST.get(), GroundDustParticle::provider);
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.POISON_SPIT.get(), PoisonSpitParticle::provider);
		// A particle type registered without a matching line in this method has no client
		// provider, so the client cannot render it when it is spawned.
		event.registerSpriteSet(BlockFactorysBossesModParticleTypes.POISON_CLOUD.get(), PoisonCloudParticle::provider);
	}
}
