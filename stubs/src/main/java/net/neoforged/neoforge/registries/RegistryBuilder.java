// Stand-in for NeoForge's RegistryBuilder: makes a mod's own registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class RegistryBuilder<T> {
	private final ResourceKey<? extends Registry<T>> registryKey;

	public RegistryBuilder(ResourceKey<? extends Registry<T>> registryKey) {
		this.registryKey = registryKey;
	}

	/** Whether the clients get the registry's entries: the stand-in's client shares them. */
	public RegistryBuilder<T> sync(boolean sync) {
		return this;
	}

	public Registry<T> create() {
		return new MappedRegistry<>(registryKey);
	}
}
