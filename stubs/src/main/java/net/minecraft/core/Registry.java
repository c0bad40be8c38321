// Stand-in for Minecraft's Registry: entries by key, in the order they were registered.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
	ResourceKey<? extends Registry<T>> key();

	Set<ResourceKey<T>> registryKeySet();

	T get(ResourceKey<T> key);

	T get(ResourceLocation id);

	ResourceLocation getKey(T value);

	Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key);

	Holder.Reference<T> register(ResourceKey<T> key, T value);

	@SuppressWarnings("unchecked")
	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		registry.register(ResourceKey.create(registry.key(), id), value);
		return value;
	}
}
