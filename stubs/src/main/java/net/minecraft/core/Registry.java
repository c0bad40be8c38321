// Stand-in for Minecraft's Registry: entries by key, in the order they were registered.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
	Set<ResourceKey<T>> registryKeySet();

	T get(ResourceKey<T> key);

	Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key);
}
