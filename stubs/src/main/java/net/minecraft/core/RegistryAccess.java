// Stand-in for Minecraft's RegistryAccess: the registries of a running server, by registry key.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
	<E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key);

	interface Frozen extends RegistryAccess {
	}

	record ImmutableRegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) implements Frozen {
		@Override
		@SuppressWarnings("unchecked")
		public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
			Registry<?> registry = registries.get(key);
			if (registry == null) {
				throw new IllegalStateException("Missing registry: " + key);
			}
			return (Registry<E>) registry;
		}
	}
}
