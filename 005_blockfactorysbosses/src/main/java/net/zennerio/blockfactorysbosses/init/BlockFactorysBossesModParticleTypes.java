/*
 * Declares fifteen particle types in a deferred register keyed by the mod id. Each is a
 * SimpleParticleType, which carries no extra data, so spawning one needs only the type, a position
 * and a velocity. A type is drawn only if a client-side provider is registered for it.
 */
package net.zennerio.blockfactorysbosses.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zennerio.blockfactorysbosses.BlockFactorysBossesMod;

public class BlockFactorysBossesModParticleTypes {
	/**
	 * The holders resolve once the register has run on the mod event bus; reading one earlier
	 * gives no value.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(Registries.PARTICLE_TYPE, BlockFactorysBossesMod.MODID);
	/**
	 * The false argument leaves overrideLimiter off, so these particles follow the player's
	 * particle-amount setting and can be skipped when it is reduced, like most vanilla particles.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SNOW_CLOUD = REGISTRY.register("snow_cloud", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SNOW_FLAKE = REGISTRY.register("snow_flake", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FALLING_DUST = REGISTRY.register("falling_dust", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BLAZING_FLAME = REGISTRY.register("blazing_flame", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FANCY_SMOKE = REGISTRY.register("fancy_smoke", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BLAZING_DUST = REGISTRY.register("blazing_dust", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BLAZING_CLOUD = REGISTRY.register("blazing_cloud", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SOUL_SMOKE = REGISTRY.register("soul_smoke", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> MAGICAL_DOT = REGISTRY.register("magical_dot", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SOUL_CLOUD = REGISTRY.register("soul_cloud", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BLACK_FALLING_DUST = REGISTRY.register("black_falling_dust", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> DUST_CLOUD = REGISTRY.register("dust_cloud", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> GROUND_DUST = REGISTRY.register("ground_dust", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> POISON_SPIT = REGISTRY.register("poison_spit", () -> new SimpleParticleType(false));
	/**
	 * Each id is the lowercase name passed here, so any texture or provider lookup must use the
	 * same path in the mod's namespace.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> POISON_CLOUD = REGISTRY.register("poison_cloud", () -> new SimpleParticleType(false));
}
