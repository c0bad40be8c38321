// Stand-in for Minecraft's MappedRegistry: a registry kept in a map, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new LinkedHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
		Holder.Reference<T> holder = new Holder.Reference<>(entryKey, value);
		entries.put(entryKey, holder);
		return holder;
	}

	@Override
	public Set<ResourceKey<T>> registryKeySet() {
		return entries.keySet();
	}

	@Override
	public T get(ResourceKey<T> entryKey) {
		Holder.Reference<T> holder = entries.get(entryKey);
		return holder == null ? null : holder.value();
	}

	@Override
	public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> entryKey) {
		Holder.Reference<T> holder = entries.get(entryKey);
		if (holder == null) {
			throw new IllegalStateException("Missing key in " + key + ": " + entryKey);
		}
		return holder;
	}
}
