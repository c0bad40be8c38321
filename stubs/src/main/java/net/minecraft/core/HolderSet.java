// Stand-in for Minecraft's HolderSet: a set of registry entries, such as the entries of a tag.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
	List<Holder<T>> contents();

	default Stream<Holder<T>> stream() {
		return contents().stream();
	}

	default int size() {
		return contents().size();
	}

	@Override
	default Iterator<Holder<T>> iterator() {
		return contents().iterator();
	}

	default boolean contains(Holder<T> holder) {
		return contents().contains(holder);
	}

	@SafeVarargs
	static <T> HolderSet<T> direct(Holder<T>... holders) {
		List<Holder<T>> contents = List.of(holders);
		return () -> contents;
	}

	/** The entries of a tag. */
	record Named<T>(TagKey<T> key, List<Holder<T>> contents) implements HolderSet<T> {
	}

	default Holder<T> get(int index) {
		return contents().get(index);
	}
}
