// Stand-in for Minecraft's ParticleOptions: what a particle is spawned with, of its type.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
