// Stand-in for Minecraft's ParticleType: a kind of particle, registered by id.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
	/**
	 * Never read here; Minecraft exposes it through getOverrideLimiter.
	 */
	private final boolean overrideLimiter;

	protected ParticleType(boolean overrideLimiter) {
		this.overrideLimiter = overrideLimiter;
	}
}
