// Stand-in for Minecraft's MultiNoiseBiomeSource, the biome source of the overworld and the nether: its list of biomes (the climate noise is the world generator's, not rebuilt).
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;

public class MultiNoiseBiomeSource extends BiomeSource {
	private final List<Holder<Biome>> biomes;

	public MultiNoiseBiomeSource(List<Holder<Biome>> biomes) {
		this.biomes = biomes;
	}

	@Override
	protected Stream<Holder<Biome>> collectPossibleBiomes() {
		return biomes.stream();
	}
}
