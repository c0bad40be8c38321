// Stand-in for Minecraft's Registry: entries by key, in the order they were registered.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import com.mojang.datafixers.util.Pair;
import net.minecraft.tags.TagKey;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.stream.StreamSupport;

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

	Stream<Holder.Reference<T>> holders();

	Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

	/** The entries of each tag, as the server's data gives them. */
	void bindTags(Map<TagKey<T>, List<Holder<T>>> tags);

	Optional<HolderSet.Named<T>> getTag(TagKey<T> tag);

	Stream<Pair<TagKey<T>, HolderSet.Named<T>>> getTags();

	default Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
		return getTag(tag).<Iterable<Holder<T>>>map(set -> set).orElse(List.of());
	}

	default boolean containsKey(ResourceLocation id) {
		return get(id) != null;
	}

	default Set<ResourceLocation> keySet() {
		return registryKeySet().stream().map(ResourceKey::location).collect(Collectors.toCollection(LinkedHashSet::new));
	}

	default Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
		Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();
		holders().forEach(holder -> entries.put(holder.key(), holder.value()));
		return entries.entrySet();
	}

	/** The registered entry of the value, or a direct holder for a value outside the registry. */
	default Holder<T> wrapAsHolder(T value) {
		ResourceLocation id = getKey(value);
		return id == null ? Holder.direct(value) : getHolderOrThrow(ResourceKey.create(key(), id));
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
		return registry.register(ResourceKey.create(registry.key(), id), value);
	}

	default HolderLookup.RegistryLookup<T> asLookup() {
		Registry<T> registry = this;
		return new HolderLookup.RegistryLookup<>() {
			@Override
			public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
				return registry.getHolder(key);
			}

			@Override
			public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
				return registry.getTag(tag);
			}
		};
	}

	/** The entry of each id, written as its id. */
	default Codec<T> byNameCodec() {
		return ResourceLocation.CODEC.comapFlatMap(id -> {
			T value = get(id);
			return value == null ? DataResult.error(() -> "Unknown registry key in " + key() + ": " + id) : DataResult.success(value);
		}, value -> {
			ResourceLocation id = getKey(value);
			// An unregistered value throws here, while Minecraft's codec gives an error result
			// instead.
			if (id == null) {
				throw new IllegalStateException("Unregistered value in " + key());
			}
			return id;
		});
	}

	default Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
		return getHolder(ResourceKey.create(key(), id));
	}

	default Optional<T> getOptional(ResourceLocation id) {
		return Optional.ofNullable(get(id));
	}

	default Stream<T> stream() {
		return StreamSupport.stream(spliterator(), false);
	}
}
