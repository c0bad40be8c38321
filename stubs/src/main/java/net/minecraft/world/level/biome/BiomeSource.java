// Stand-in for Minecraft's BiomeSource: the biomes a generator can place.
package net.minecraft.world.level.biome;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Holder;

public abstract class BiomeSource {
	private Set<Holder<Biome>> possibleBiomes;

	protected abstract Stream<Holder<Biome>> collectPossibleBiomes();

	/**
	 * Mutable and unsynchronized here; Minecraft memoizes an immutable set.
	 */
	public Set<Holder<Biome>> possibleBiomes() {
		if (possibleBiomes == null) {
			possibleBiomes = collectPossibleBiomes().collect(Collectors.toCollection(LinkedHashSet::new));
		}
		return possibleBiomes;
	}
}
