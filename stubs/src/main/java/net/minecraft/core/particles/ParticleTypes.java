// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the parts name, registered under minecraft.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
	public static final SimpleParticleType SOUL = register("soul");
	public static final SimpleParticleType CLOUD = register("cloud");

	private static SimpleParticleType register(String name) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(false));
	}

	public static final SimpleParticleType FLASH = register("flash");
	public static final SimpleParticleType CRIMSON_SPORE = register("crimson_spore");
}
