package ovh.corail.tombstone.helper;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.StructureTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.jetbrains.annotations.Nullable;

public class WorldHelper {
    /**
     * Cache of display names keyed by raw id; an entry is built once and kept until clear() runs.
     */
    private static final Map<String, Component> BIOME_NAMES = new ConcurrentHashMap<>();
    private static final Map<String, Component> STRUCTURE_NAMES = new ConcurrentHashMap<>();
    /**
     * Per dimension, whether a structure id can spawn there; filled lazily by hasStructureInWorld
     * and emptied only by clear().
     */
    private static final Map<ResourceKey<Level>, Object2BooleanMap<ResourceLocation>> STRUCTURES_BY_WORLD = new ConcurrentHashMap<>();

    public static Component getBiomeName(String id) {
        return getName(id, true);
    }

    public static Component getStructureName(String id) {
        return getName(id, false);
    }

    /**
     * Builds "Path Words [Namespace Words]"; an id without ':' gets "[Minecraft]", e.g.
     * "mymod:dark_tower" gives "Dark Tower [Mymod]", "plains" gives "Plains [Minecraft]".
     */
    private static Component getName(String id, boolean isBiome) {
        return (isBiome ? BIOME_NAMES : STRUCTURE_NAMES).computeIfAbsent(id, k -> {
            // Locale.US keeps lowercasing independent of the server locale.
            String[] splits = id.toLowerCase(Locale.US).split(":");
            MutableComponent structureName = Component.literal(Helper.capitalizeWord(splits[splits.length - 1].replace("_", " ")));
            return structureName.append(" [").append(splits.length < 2 ? "Minecraft" : Helper.capitalizeWord(splits[0].replace("_", " "))).append("]");
        });
    }

    /**
     * Locates the nearest biome matching the given predicate.
     *
     * @param level        the serverlevel in which to search.
     * @param pos          the center position for the locator search.
     * @param biomePredict A predicate to the given biome type.
     * @return The location of the biome, or ORIGIN if the biome was not found.
     */
    public static Location findNearestBiome(ServerLevel level, BlockPos pos, Predicate<Holder<Biome>> biomePredict) {
        BlockPos startingPos = new BlockPos(pos.getX(), getHeightmapY(level, Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ()), pos.getZ());
        // Up to three tries; the first searches at the start position, later tries jump by a
        // Gaussian offset scaled by the try number (standard deviation 5000 blocks on try 1, 10000
        // on try 2), and each jump builds on the previous start.
        for (int nbTry = 0; nbTry < 3; nbTry++) {
            // Clamping keeps the jittered search center inside the border and build height.
            startingPos = getCloserValidPos(level, startingPos.offset((int) (nbTry * Helper.RANDOM.nextGaussian() * 5000D), 0, (int) (nbTry * Helper.RANDOM.nextGaussian() * 5000D)));
            // Search radius 6400 with a horizontal step of 32 and a vertical step of 64.
            Pair<BlockPos, Holder<Biome>> result = level.findClosestBiome3d(biomePredict, startingPos, 6400, 32, 64);
            // A biome found beyond the border or build height counts as a miss, so the next try
            // runs.
            if (result != null && isValidPos(level, result.getFirst())) {
                return new Location(result.getFirst(), level);
            }
        }
        return Location.ORIGIN;
    }

    /**
     * Locates the nearest structure using the specified tag key.
     *
     * @param level        the serverlevel in which to search.
     * @param pos          the center position for the locator search.
     * @param tagKey       The tag key to be researched
     * @param skipExplored If already known structures should be skipped
     * @return The location and the id of the structure, or ORIGIN and null if the structure was not found.
     */
    public static org.apache.commons.lang3.tuple.Pair<Location, ResourceLocation> findNearestStructure(ServerLevel level, BlockPos pos, TagKey<Structure> tagKey, boolean skipExplored) {
        return asHolderSet(level, tagKey).map(holders -> findNearestStructure(level, pos, holders, skipExplored)).orElseGet(() -> org.apache.commons.lang3.tuple.Pair.of(Location.ORIGIN, null));
    }

    /**
     * Locates the nearest structure using the specified holder set.
     *
     * @param level        the serverlevel in which to search.
     * @param pos          the center position for the locator search.
     * @param holderset    The holderset to be researched
     * @param skipExplored If already known structures should be skipped
     * @return The location and the id of the structure, or ORIGIN and null if the structure was not found.
     */
    public static org.apache.commons.lang3.tuple.Pair<Location, ResourceLocation> findNearestStructure(ServerLevel level, BlockPos pos, HolderSet<Structure> holderset, boolean skipExplored) {
        // With structure generation off, no search is made and ORIGIN with a null id is returned.
        if (level.getServer().getWorldData().worldGenOptions().generateStructures()) {
            BlockPos startingPos = getCloserValidPos(level, pos);
            // Search radius 100 is in chunks, not blocks.
            Pair<BlockPos, Holder<Structure>> res = level.getChunkSource().getGenerator().findNearestMapStructure(level, holderset, startingPos, 100, skipExplored);
            if (res != null && isValidPos(level, res.getFirst())) {
                // A direct holder has no registry key; the result is then treated as not found.
                Optional<ResourceLocation> optionalRL = res.getSecond().unwrapKey().map(ResourceKey::location);
                if (optionalRL.isPresent()) {
                    // The search yields only X and Z that matter, so Y is estimated per structure
                    // type.
                    return org.apache.commons.lang3.tuple.Pair.of(new Location(res.getFirst().getX(), getY(optionalRL.get(), level, res.getFirst().getX(), res.getFirst().getZ()), res.getFirst().getZ(), level), optionalRL.get());
                }
            }
        }
        return org.apache.commons.lang3.tuple.Pair.of(Location.ORIGIN, null);
    }

    /**
     * Locate the nearest location of village in the specified level.
     *
     * @param level the serverlevel in which to search.
     * @param pos   the center position for the locator search.
     * @return The coordinates of the nearest village position.
     */
    public static Location findNearestVillage(ServerLevel level, BlockPos pos) {
        return findNearestStructure(level, pos, StructureTags.VILLAGE, false).getLeft();
    }

    /**
     * If the given structure can spawn in the given world.
     *
     * @param level          the serverlevel to check.
     * @param structureRL    the structure resource location.
     * @param structureBiome The biomes of the structure.
     * @return True if at least one of the biomes exists in the given world.
     */
    public static boolean hasStructureInWorld(ServerLevel level, ResourceLocation structureRL, HolderSet<Biome> structureBiome) {
        // The answer is cached per dimension and structure id, so the biomes passed on later calls
        // for the same id are ignored until clear().
        return STRUCTURES_BY_WORLD.computeIfAbsent(level.dimension(), levelKey -> new Object2BooleanOpenHashMap<>()).computeIfAbsent(structureRL, rl -> {
            Set<Holder<Biome>> possibleBiomes = level.getChunkSource().getGenerator().getBiomeSource().possibleBiomes();
            return structureBiome.stream().anyMatch(possibleBiomes::contains);
        });
    }

    /**
     * Select a random structure from the registry with predicate selector.
     *
     * @param level   the serverlevel providing the registry.
     * @param predict A predicate used to filter the structures of the registry.
     * @return A holderset of the structure or null if no structure matched in the available registry.
     */
    @Nullable
    public static HolderSet<Structure> getRandomStructure(ServerLevel level, Predicate<ResourceLocation> predict) {
        // Picks uniformly among registered structure ids matching the predicate; an empty match
        // list gives null.
        ResourceLocation structureRL = Helper.getRandomInList(level.registryAccess().registryOrThrow(Registries.STRUCTURE).keySet().stream().filter(predict).collect(Collectors.toList())).orElse(null);
        if (structureRL != null) {
            // Vanilla ids go through VanillaStructures first; ids it doesn't know fall back to a
            // direct holder set, which is null if the key is not registered.
            if ("minecraft".equals(structureRL.getNamespace())) {
                VanillaStructures vanillaStructure = VanillaStructures.getStructure(structureRL);
                if (vanillaStructure != null) {
                    return vanillaStructure.asHolderSet(level);
                }
            }
            return asHolderSet(level, structureRL);
        }
        return null;
    }

    /**
     * Retrieve the Y location of the given structure based on the provided resource location.
     *
     * @param structureRL The resource location of the targeted structure.
     * @param serverLevel The serverlevel containing the structure.
     * @param x           The x position of the structure.
     * @param z           The z position of the structure.
     * @return The predicted Y location of the given structure.
     */
    public static int getY(ResourceLocation structureRL, ServerLevel serverLevel, int x, int z) {
        // Underground or fixed-height structures get a constant Y since no heightmap reflects
        // them; surface and ocean ones read the heightmap at X/Z, which may load the chunk.
        return Optional.ofNullable(VanillaStructures.getStructure(structureRL)).map(vanillaStructure -> switch (vanillaStructure) {
            case NETHER_FOSSIL -> 65;
            case BASTION_REMNANT -> 35;
            case RUINED_PORTAL -> 70;
            case FORTRESS -> 60;
            // Strongholds get Y 0 regardless of the actual room height.
            case STRONGHOLD -> 0;
            case END_CITY -> 60;
            case MINESHAFT -> 40;
            // Beached shipwrecks sit on land, the others on the sea floor.
            case SHIPWRECK -> getHeightmapY(serverLevel, structureRL.getPath().contains("beached") ? Heightmap.Types.WORLD_SURFACE : Heightmap.Types.OCEAN_FLOOR, x, z);
            case MONUMENT, OCEAN_RUIN -> getHeightmapY(serverLevel, Heightmap.Types.OCEAN_FLOOR, x, z);
            case VILLAGE, PILLAGER_OUTPOST, DESERT_PYRAMID, JUNGLE_TEMPLE, IGLOO, MANSION, SWAMP_HUT, BURIED_TREASURE, TRAIL_RUINS -> getHeightmapY(serverLevel, Heightmap.Types.WORLD_SURFACE, x, z);
            case TRIAL_CHAMBERS, ANCIENT_CITY -> -30;
        }).orElseGet(() -> {
            // This mod's ocean grave variant lies on the ocean floor; every other unknown
            // structure uses the surface.
            if (structureRL.getNamespace().equals("tombstone") && structureRL.getPath().equals("abandoned_grave_ocean")) {
                return getHeightmapY(serverLevel, Heightmap.Types.OCEAN_FLOOR, x, z);
            }
            return getHeightmapY(serverLevel, Heightmap.Types.WORLD_SURFACE, x, z);
        });
    }

    public static Optional<HolderSet.Named<Structure>> asHolderSet(ServerLevel level, TagKey<Structure> tagKey) {
        return
                level.registryAccess().lookupOrThrow(Registries.STRUCTURE)
                        .get(tagKey);
    }

    @Nullable
    public static HolderSet<Structure> asHolderSet(ServerLevel level, ResourceLocation resourceLocation) {
        return asHolderSet(level, ResourceKey.create(Registries.STRUCTURE, resourceLocation));
    }

    @Nullable
    public static HolderSet<Structure> asHolderSet(ServerLevel level, ResourceKey<Structure> resourceKey) {
        return level.registryAccess().lookupOrThrow(Registries.STRUCTURE).get(resourceKey).map(holder -> HolderSet.direct(holder)).orElse(null);
    }

    public static int getHeightmapY(ServerLevel serverLevel, Heightmap.Types heightmapType, int x, int z) {
        // loads the chunk so that its heightmap is available
        serverLevel.getBlockState(new BlockPos(x, 75, z));
        return serverLevel.getHeight(heightmapType, x, z);
    }

    public static BlockPos getCloserValidPos(Level level, BlockPos pos) {
        WorldBorder border = level.getWorldBorder();
        boolean validXZ = border.isWithinBounds(pos);
        boolean validY = !level.isOutsideBuildHeight(pos);
        if (validXZ && validY) {
            return pos;
        } else {
            int x = pos.getX();
            int y = pos.getY();
            int z = pos.getZ();
            if (!validXZ) {
                // Clamps X and Z into the border box; the casts truncate the double border bounds
                // toward zero.
                x = Math.min(Math.max(pos.getX(), (int) border.getMinX()), (int) border.getMaxX());
                z = Math.min(Math.max(pos.getZ(), (int) border.getMinZ()), (int) border.getMaxZ());
            }
            if (!validY) {
                // Y is clamped to the logical height, which can be lower than the build height.
                y = Mth.clamp(pos.getY(), level.getMinBuildHeight(), level.getMinBuildHeight() + level.dimensionType().logicalHeight());
            }
            return new BlockPos(x, y, z);
        }
    }

    public static boolean isValidPos(@Nullable Level level, BlockPos pos) {
        return level != null && level.getWorldBorder().isWithinBounds(pos) && !isOutsideBuildHeight(level, pos);
    }

    public static boolean isOutsideWorldBorders(Level level, BlockPos pos) {
        return !level.getWorldBorder().isWithinBounds(pos);
    }

    public static boolean isOutsideBuildHeight(Level level, BlockPos pos) {
        return level.isOutsideBuildHeight(pos);
    }

    /**
     * Empties every cache; the next lookup rebuilds its entry.
     */
    public static void clear() {
        BIOME_NAMES.clear();
        STRUCTURE_NAMES.clear();
        STRUCTURES_BY_WORLD.clear();
    }
}
