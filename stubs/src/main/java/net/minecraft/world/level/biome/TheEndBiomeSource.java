// Stand-in for Minecraft's TheEndBiomeSource: the five biomes of the end.
package net.minecraft.world.level.biome;

import java.util.stream.Stream;

import net.minecraft.core.Holder;

public class TheEndBiomeSource extends BiomeSource {
	private final Holder<Biome> end;
	private final Holder<Biome> highlands;
	private final Holder<Biome> midlands;
	private final Holder<Biome> islands;
	private final Holder<Biome> barrens;

	/**
	 * Public here; Minecraft builds it through a static factory.
	 */
	public TheEndBiomeSource(Holder<Biome> end, Holder<Biome> highlands, Holder<Biome> midlands, Holder<Biome> islands, Holder<Biome> barrens) {
		this.end = end;
		this.highlands = highlands;
		this.midlands = midlands;
		this.islands = islands;
		this.barrens = barrens;
	}

	@Override
	protected Stream<Holder<Biome>> collectPossibleBiomes() {
		return Stream.of(end, highlands, midlands, islands, barrens);
	}
}
