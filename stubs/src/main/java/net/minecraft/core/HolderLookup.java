// Stand-in for Minecraft's HolderLookup: finds the entries and tags of one registry by key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderLookup<T> {
	Optional<Holder.Reference<T>> get(ResourceKey<T> key);

	Optional<HolderSet.Named<T>> get(TagKey<T> tag);

	default Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
		return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
	}

	interface RegistryLookup<T> extends HolderLookup<T> {
	}

	/** The lookups of every registry, as saved data is read with them. */
	interface Provider {
	}
}
