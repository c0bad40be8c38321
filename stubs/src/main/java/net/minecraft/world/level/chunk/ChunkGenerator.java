// Stand-in for Minecraft's ChunkGenerator: a dimension's generator with its biome source (terrain generation is not rebuilt).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.biome.BiomeSource;
import com.mojang.datafixers.util.Pair;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import java.util.Map;

public class ChunkGenerator {
	private final BiomeSource biomeSource;

	public ChunkGenerator(BiomeSource biomeSource) {
		this.biomeSource = biomeSource;
	}

	public BiomeSource getBiomeSource() {
		return biomeSource;
	}

	/**
	 * The start of a structure of the set that the level holds nearest to the place, within the radius in chunks, or null.
	 * The stand-in's levels hold only the starts set on them, none of which a map has explored, so skipping the known ones skips none.
	 */
	public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int searchRadius, boolean skipKnownStructures) {
		Pair<BlockPos, Holder<Structure>> nearest = null;
		double nearestDistance = Double.MAX_VALUE;
		for (Map.Entry<BlockPos, Holder<Structure>> start : level.structureStarts.entrySet()) {
			BlockPos startPos = start.getKey();
			int chunkDistance = Math.max(Math.abs((startPos.getX() >> 4) - (pos.getX() >> 4)), Math.abs((startPos.getZ() >> 4) - (pos.getZ() >> 4)));
			double dx = startPos.getX() - pos.getX();
			double dz = startPos.getZ() - pos.getZ();
			if (structures.contains(start.getValue()) && chunkDistance <= searchRadius && dx * dx + dz * dz < nearestDistance) {
				nearest = Pair.of(startPos, start.getValue());
				nearestDistance = dx * dx + dz * dz;
			}
		}
		return nearest;
	}
}
