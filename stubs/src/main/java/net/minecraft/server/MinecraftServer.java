// Stand-in for Minecraft's integrated server: the registries with the vanilla biomes and dimensions, the overworld, nether and end, the players and the commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.TheEndBiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;

public class MinecraftServer {
	private static final String[] OVERWORLD_BIOMES = {"plains", "sunflower_plains", "snowy_plains", "ice_spikes", "desert", "swamp", "mangrove_swamp",
			"forest", "flower_forest", "birch_forest", "dark_forest", "old_growth_birch_forest", "old_growth_pine_taiga", "old_growth_spruce_taiga",
			"taiga", "snowy_taiga", "savanna", "savanna_plateau", "windswept_hills", "windswept_gravelly_hills", "windswept_forest",
			"windswept_savanna", "jungle", "sparse_jungle", "bamboo_jungle", "badlands", "eroded_badlands", "wooded_badlands", "meadow",
			"cherry_grove", "grove", "snowy_slopes", "frozen_peaks", "jagged_peaks", "stony_peaks", "river", "frozen_river", "beach", "snowy_beach",
			"stony_shore", "warm_ocean", "lukewarm_ocean", "deep_lukewarm_ocean", "ocean", "deep_ocean", "cold_ocean", "deep_cold_ocean",
			"frozen_ocean", "deep_frozen_ocean", "mushroom_fields", "dripstone_caves", "lush_caves", "deep_dark"};
	private static final String[] NETHER_BIOMES = {"nether_wastes", "soul_sand_valley", "crimson_forest", "warped_forest", "basalt_deltas"};
	private final MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME);
	private final RegistryAccess.Frozen registryAccess;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	private final Commands commands;

	public MinecraftServer() {
		for (String[] names : new String[][] {OVERWORLD_BIOMES, NETHER_BIOMES, {"the_end", "end_highlands", "end_midlands", "small_end_islands", "end_barrens"}}) {
			for (String name : names) {
				biomes.register(ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name)), new Biome());
			}
		}
		MappedRegistry<LevelStem> stems = new MappedRegistry<>(Registries.LEVEL_STEM);
		stems.register(stemKey(Level.OVERWORLD), new LevelStem(new ChunkGenerator(new MultiNoiseBiomeSource(biomes(OVERWORLD_BIOMES)))));
		stems.register(stemKey(Level.NETHER), new LevelStem(new ChunkGenerator(new MultiNoiseBiomeSource(biomes(NETHER_BIOMES)))));
		stems.register(stemKey(Level.END), new LevelStem(new ChunkGenerator(new TheEndBiomeSource(biome("the_end"), biome("end_highlands"),
				biome("end_midlands"), biome("small_end_islands"), biome("end_barrens")))));
		this.registryAccess = new RegistryAccess.ImmutableRegistryAccess(Map.of(Registries.BIOME, biomes, Registries.LEVEL_STEM, stems));
		for (ResourceKey<LevelStem> stem : stems.registryKeySet()) {
			ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, stem.location());
			levels.put(dimension, new ServerLevel(this, dimension));
		}
		this.commands = new Commands();
	}

	private static ResourceKey<LevelStem> stemKey(ResourceKey<Level> level) {
		return ResourceKey.create(Registries.LEVEL_STEM, level.location());
	}

	private Holder<Biome> biome(String name) {
		return biomes.getHolderOrThrow(ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name)));
	}

	private List<Holder<Biome>> biomes(String[] names) {
		List<Holder<Biome>> result = new ArrayList<>();
		for (String name : names) {
			result.add(biome(name));
		}
		return result;
	}

	public RegistryAccess.Frozen registryAccess() {
		return registryAccess;
	}

	public ServerLevel overworld() {
		return levels.get(Level.OVERWORLD);
	}

	public Collection<ServerLevel> getAllLevels() {
		return levels.values();
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public Commands getCommands() {
		return commands;
	}

	public int getProfilePermissions(GameProfile profile) {
		return playerList.isOp(profile) ? 4 : 0;
	}
}
