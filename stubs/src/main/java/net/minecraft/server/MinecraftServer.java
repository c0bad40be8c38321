// Stand-in for Minecraft's integrated server: the registries with the vanilla biomes and dimensions, the overworld, nether and end, the players and the commands.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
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
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import com.mojang.serialization.JsonOps;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.WorldData;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.entity.Entity;

/**
 * Unlike the game's server, all setup runs in the constructor, with fixed lists of biomes, damage
 * types and structures, and data is read from data folders on the class path rather than from data
 * packs.
 */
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
		this.registryAccess = new RegistryAccess.ImmutableRegistryAccess(Map.of(Registries.BIOME, biomes, Registries.LEVEL_STEM, stems, Registries.DAMAGE_TYPE, damageTypes(),
				Registries.ENCHANTMENT, new MappedRegistry<>(Registries.ENCHANTMENT), Registries.STRUCTURE, structures()));
		readEnchantments();
		for (ResourceKey<LevelStem> stem : stems.registryKeySet()) {
			ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, stem.location());
			levels.put(dimension, new ServerLevel(this, dimension));
		}
		this.commands = new Commands();
		reloadResources();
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
		// Every op gets level 4 and anyone else 0, where the game uses the level stored with the
		// op and gives the singleplayer owner full rights.
		return playerList.isOp(profile) ? 4 : 0;
	}

	private PotionBrewing potionBrewing;
	private ReloadableServerRegistries.Holder reloadableRegistries;

	/** The damage types of the game the parts name, then those of the data of the mods. */
	private static MappedRegistry<DamageType> damageTypes() {
		MappedRegistry<DamageType> registry = new MappedRegistry<>(Registries.DAMAGE_TYPE);
		for (ResourceKey<DamageType> key : List.of(DamageTypes.GENERIC, DamageTypes.MAGIC, DamageTypes.INDIRECT_MAGIC, DamageTypes.PLAYER_ATTACK, DamageTypes.MOB_ATTACK, DamageTypes.WITHER, DamageTypes.ARROW, DamageTypes.IN_FIRE, DamageTypes.TRIDENT)) {
			registry.register(key, new DamageType(key.location().getPath()));
		}
		readData("damage_type").forEach((id, json) -> registry.register(ResourceKey.create(Registries.DAMAGE_TYPE, id),
				new DamageType(json.getAsJsonObject().get("message_id").getAsString())));
		return registry;
	}

	/**
	 * What a data reload does: the tags of the data bind to the registries, the brewing mixes are
	 * built, and each loot table is loaded, the mods changing it (the game's tables hold none of the
	 * game's data here).
	 */
	private void reloadResources() {
		for (ResourceKey<? extends Registry<?>> key : List.copyOf(BuiltInRegistries.REGISTRY.registryKeySet())) {
			bindTags(BuiltInRegistries.REGISTRY.get((ResourceKey) key));
		}
		potionBrewing = PotionBrewing.bootstrap();
		NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
		Map<ResourceKey<LootTable>, LootTable> lootTables = new LinkedHashMap<>();
		for (ResourceKey<LootTable> key : BuiltInLootTables.all()) {
			loadLootTable(lootTables, key.location(), null);
		}
		readData("loot_table").forEach((id, json) -> loadLootTable(lootTables, id, json));
		advancements = new ServerAdvancementManager();
		reloadableRegistries = new ReloadableServerRegistries.Holder(lootTables);
	}

	/** The table of the file (none for the game's own tables), as the mods change it. */
	private static void loadLootTable(Map<ResourceKey<LootTable>, LootTable> lootTables, ResourceLocation id, JsonElement json) {
		LootTable table = LootTable.lootTable().build();
		table.setLootTableId(id);
		// Only the pools are read, where the game's table also takes its type, functions and
		// random sequence.
		if (json != null && json.getAsJsonObject().has("pools")) {
			json.getAsJsonObject().getAsJsonArray("pools").forEach(pool -> table.addPool(LootPool.CODEC.parse(JsonOps.INSTANCE, pool).getOrThrow()));
		}
		LootTableLoadEvent event = NeoForge.EVENT_BUS.post(new LootTableLoadEvent(id, table));
		// A cancelled table is left out, where NeoForge keeps it as an empty table.
		if (!event.isCanceled()) {
			lootTables.put(ResourceKey.create(Registries.LOOT_TABLE, id), event.getTable());
		}
	}

	public PotionBrewing potionBrewing() {
		return potionBrewing;
	}

	public ReloadableServerRegistries.Holder reloadableRegistries() {
		return reloadableRegistries;
	}

	/**
	 * One tick of the server: each level ticks, between ServerTickEvent.Pre and Post; the client's level is sent the entities of its
	 * level before they tick (as the game's entity trackers send them), then the time of its level.
	 */
	public void tickServer(BooleanSupplier hasTimeLeft) {
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre());
		ClientLevel clientLevel = Minecraft.getInstance().level;
		ServerLevel seen = clientLevel == null ? null : levels.get(clientLevel.dimension());
		if (seen != null) {
			trackEntities(clientLevel, seen);
		}
		for (ServerLevel level : levels.values()) {
			level.tick(hasTimeLeft);
		}
		if (seen != null) {
			// Set every tick, where the game sends the time to clients in a packet once a second.
			clientLevel.setGameTime(seen.getGameTime());
		}
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
	}

	/** The client's copy of each entity of the server level the client sees, by the entity. */
	private final Map<Entity, Entity> tracked = new HashMap<>();

	/**
	 * What the game's entity trackers send the client: an entity first seen is made by its type in the client's level, with the same
	 * id and UUID (a player's type makes none: the client's own player is its own, and no job here draws or reads another's copy);
	 * each copy is given its entity's position, rotation, motion and synched data; a copy whose entity is removed is removed.
	 */
	private void trackEntities(ClientLevel clientLevel, ServerLevel level) {
		for (Entity entity : level.getAllEntities()) {
			Entity copy = tracked.get(entity);
			if (copy == null && !entity.isRemoved() && (copy = entity.getType().create(clientLevel)) != null) {
				copy.setId(entity.getId());
				copy.setUUID(entity.getUUID());
				tracked.put(entity, copy);
				clientLevel.addFreshEntity(copy);
			}
			if (copy != null) {
				copy.setPos(entity.getX(), entity.getY(), entity.getZ());
				copy.setXRot(entity.getXRot());
				copy.setYRot(entity.getYRot());
				copy.setDeltaMovement(entity.getDeltaMovement());
				copy.getEntityData().assignValues(entity.getEntityData());
			}
		}
		tracked.keySet().stream().filter(Entity::isRemoved).map(tracked::get).forEach(Entity::discard);
		tracked.keySet().removeIf(Entity::isRemoved);
	}

	public void stopServer() {
		// Only this event is posted: no ServerStoppingEvent comes first and nothing is saved or
		// closed, as the game does on stopping.
		NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
	}

	/** Each tag of the registry in the data, "#" naming another tag; a missing entry fails its tag unless it is not required. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bindTags(Registry registry) {
		String path = registry.key().location().getPath();
		// A tag found under several class-path roots keeps only the last file read, where the game
		// merges their values unless one sets replace.
		Map<ResourceLocation, JsonElement> files = readData("tags/" + path);
		Map<ResourceLocation, List<Holder>> resolved = new LinkedHashMap<>();
		for (ResourceLocation id : files.keySet()) {
			resolveTag(registry, id, files, resolved, new HashSet<>());
		}
		Map<TagKey, List<Holder>> tags = new LinkedHashMap<>();
		resolved.forEach((id, holders) -> tags.put(TagKey.create(registry.key(), id), holders));
		registry.bindTags(tags);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static List<Holder> resolveTag(Registry registry, ResourceLocation id, Map<ResourceLocation, JsonElement> files, Map<ResourceLocation, List<Holder>> resolved, Set<ResourceLocation> visiting) {
		// A named tag with no file, or one reached again while it resolves, adds nothing and fails
		// nothing, where the game leaves out a tag whose required tag is missing or in a loop.
		if (resolved.containsKey(id) || !files.containsKey(id) || !visiting.add(id)) {
			return resolved.getOrDefault(id, List.of());
		}
		List<Holder> holders = new ArrayList<>();
		for (JsonElement value : files.get(id).getAsJsonObject().getAsJsonArray("values")) {
			String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
			boolean required = !value.isJsonObject() || !value.getAsJsonObject().has("required") || value.getAsJsonObject().get("required").getAsBoolean();
			if (entry.startsWith("#")) {
				holders.addAll(resolveTag(registry, ResourceLocation.parse(entry.substring(1)), files, resolved, visiting));
			} else {
				Optional<Holder.Reference> holder = registry.getHolder(ResourceKey.create(registry.key(), ResourceLocation.parse(entry)));
				if (holder.isPresent()) {
					holders.add(holder.get());
				} else if (required) {
					// Thrown, ending the reload, where the game logs the tag's missing entries and
					// loads without that tag.
					throw new IllegalStateException("Tag " + id + " of " + registry.key().location() + " names the missing entry " + entry);
				}
			}
		}
		resolved.put(id, holders);
		return holders;
	}

	/** The JSON files under data/<namespace>/<folder> of every root of the class path, by namespace and path without ".json". */
	static Map<ResourceLocation, JsonElement> readData(String folder) {
		Map<ResourceLocation, JsonElement> result = new LinkedHashMap<>();
		try {
			for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("data"))) {
				FileSystem jar = url.getProtocol().equals("jar") ? FileSystems.newFileSystem(URI.create(url.toString().substring(0, url.toString().indexOf("!/"))), Map.of()) : null;
				try {
					Path data = jar == null ? Path.of(url.toURI()) : jar.getPath("/data");
					try (Stream<Path> namespaces = Files.list(data)) {
						for (Path namespace : namespaces.toList()) {
							Path root = namespace.resolve(folder);
							if (Files.isDirectory(root)) {
								try (Stream<Path> files = Files.walk(root)) {
									for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
										String id = root.relativize(file).toString().replace('\\', '/');
										result.put(ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString().replace("/", ""), id.substring(0, id.length() - 5)),
												JsonParser.parseString(Files.readString(file)));
									}
								}
							}
						}
					}
				} finally {
					if (jar != null) {
						jar.close();
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Reading the data failed", e);
		}
		return result;
	}

	private ServerAdvancementManager advancements;

	public ServerAdvancementManager getAdvancements() {
		return advancements;
	}

	private final WorldData worldData = new WorldData();

	public WorldData getWorldData() {
		return worldData;
	}

	private static final String[] STRUCTURES = {"pillager_outpost", "mineshaft", "mineshaft_mesa", "mansion", "jungle_pyramid", "desert_pyramid", "igloo",
			"shipwreck", "shipwreck_beached", "swamp_hut", "stronghold", "monument", "ocean_ruin_cold", "ocean_ruin_warm", "fortress", "nether_fossil",
			"end_city", "buried_treasure", "bastion_remnant", "village_plains", "village_desert", "village_savanna", "village_snowy", "village_taiga",
			"ruined_portal", "ruined_portal_desert", "ruined_portal_jungle", "ruined_portal_swamp", "ruined_portal_mountain", "ruined_portal_ocean",
			"ruined_portal_nether", "ancient_city", "trail_ruins", "trial_chambers"};

	/** The game's structures (where they stand is the world generator's, not rebuilt), with the structure tags of the data. */
	private static MappedRegistry<Structure> structures() {
		MappedRegistry<Structure> registry = new MappedRegistry<>(Registries.STRUCTURE);
		for (String name : STRUCTURES) {
			registry.register(ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace(name)), new Structure());
		}
		bindTags(registry);
		return registry;
	}

	/** The enchantments of the data, each under its file's id. */
	private void readEnchantments() {
		MappedRegistry<Enchantment> registry = (MappedRegistry<Enchantment>) registryAccess.registryOrThrow(Registries.ENCHANTMENT);
		readData("enchantment").forEach((id, json) -> registry.register(ResourceKey.create(Registries.ENCHANTMENT, id), Enchantment.DIRECT_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow()));
	}
}
