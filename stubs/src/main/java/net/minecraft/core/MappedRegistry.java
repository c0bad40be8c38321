// Stand-in for Minecraft's MappedRegistry: a registry kept in a map, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;
import com.mojang.datafixers.util.Pair;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new LinkedHashMap<>();
	private final Map<T, ResourceKey<T>> keys = new IdentityHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	/**
	 * Nothing is frozen here, so entries can be added at any time, while Minecraft's registry
	 * throws once frozen.
	 */
	@Override
	public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
		if (entries.containsKey(entryKey)) {
			throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
		}
		Holder.Reference<T> holder = new Holder.Reference<>(entryKey, value);
		entries.put(entryKey, holder);
		keys.put(value, entryKey);
		return holder;
	}

	@Override
	public ResourceKey<? extends Registry<T>> key() {
		return key;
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
	public T get(ResourceLocation id) {
		return get(ResourceKey.create(key, id));
	}

	@Override
	public ResourceLocation getKey(T value) {
		ResourceKey<T> entryKey = keys.get(value);
		return entryKey == null ? null : entryKey.location();
	}

	@Override
	public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> entryKey) {
		Holder.Reference<T> holder = entries.get(entryKey);
		if (holder == null) {
			throw new IllegalStateException("Missing key in " + key + ": " + entryKey);
		}
		return holder;
	}

	@Override
	public Iterator<T> iterator() {
		return entries.values().stream().map(Holder.Reference::value).iterator();
	}

	private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

	@Override
	public Stream<Holder.Reference<T>> holders() {
		return entries.values().stream();
	}

	@Override
	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) {
		return Optional.ofNullable(entries.get(entryKey));
	}

	@Override
	public void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) {
		tags.clear();
		Map<Holder.Reference<T>, List<TagKey<T>>> tagsByEntry = new HashMap<>();
		newTags.forEach((tag, holders) -> {
			tags.put(tag, new HolderSet.Named<>(tag, List.copyOf(holders)));
			holders.forEach(holder -> {
				if (holder instanceof Holder.Reference<T> reference) {
					tagsByEntry.computeIfAbsent(reference, r -> new ArrayList<>()).add(tag);
				}
			});
		});
		entries.values().forEach(reference -> reference.bindTags(tagsByEntry.getOrDefault(reference, List.of())));
	}

	@Override
	public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
		return Optional.ofNullable(tags.get(tag));
	}

	@Override
	public Stream<Pair<TagKey<T>, HolderSet.Named<T>>> getTags() {
		return tags.entrySet().stream().map(entry -> Pair.of(entry.getKey(), entry.getValue()));
	}
}
