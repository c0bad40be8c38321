// Stand-in for Minecraft's RegistryAccess: the registries of a running server, by registry key.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.BuiltInRegistries;
import com.mojang.serialization.DynamicOps;

public interface RegistryAccess extends HolderLookup.Provider {
	<E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key);

	interface Frozen extends RegistryAccess {
	}

	record ImmutableRegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) implements Frozen {
		@Override
		@SuppressWarnings({"unchecked", "rawtypes"})
		public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
			// the game's built-in registries are the server's too
			Registry<?> registry = registries.containsKey(key) ? registries.get(key) : BuiltInRegistries.REGISTRY.get((ResourceKey) key);
			if (registry == null) {
				throw new IllegalStateException("Missing registry: " + key);
			}
			return (Registry<E>) registry;
		}
	}

	default <E> HolderLookup.RegistryLookup<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
		return this.<E>registryOrThrow(key).asLookup();
	}

	/** The ops that write the entries of the registries by their ids (the stand-in's ops need no lookup for them). */
	default <V> DynamicOps<V> createSerializationContext(DynamicOps<V> ops) {
		return ops;
	}
}
