/*
 * Builds the mod's blocks on the block registry's event and their two block entity types on the
 * block entity type event. Each grave model yields a decorative grave and a player grave. The
 * decorative grave is recorded in BLOCKS and DECORATIVE_GRAVES, the player grave only in
 * PLAYER_GRAVES. The marble stairs, slabs and wall go into BLOCKS too. ModItems later walks BLOCKS
 * to give each recorded block an item, so player graves get none. The block entity types are built
 * from the two grave maps, so they cover the graves only if the block event has already filled
 * those maps.
 */
package ovh.corail.tombstone.registry;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.block.BlockDecorativeGrave;
import ovh.corail.tombstone.block.BlockGraveBase;
import ovh.corail.tombstone.block.BlockGrave;
import ovh.corail.tombstone.block.GraveModel;
import ovh.corail.tombstone.blockEntity.BlockEntityDecorativeGrave;
import ovh.corail.tombstone.blockEntity.BlockEntityPlayerGrave;
import ovh.corail.tombstone.helper.Helper;

/**
 * The mod's blocks, a decorative grave of each model, and their block entities; the fields hold the
 * placeholder from Helper.unsafeNullCast() until the registry's event assigns the registered
 * instances.
 */
public final class ModBlocks {
    /**
     * Maps each block to its path under the tombstone namespace, in insertion order, so ModItems
     * makes the items in the order the blocks were registered. Only blocks passed through
     * register() land here.
     */
    private static final Map<Block, String> BLOCKS = new LinkedHashMap<>();
    public static StairBlock dark_marble_stairs = Helper.unsafeNullCast();
    public static SlabBlock green_marble_slab = Helper.unsafeNullCast();
    public static SlabBlock blue_marble_slab = Helper.unsafeNullCast();
    public static WallBlock carmin_marble_wall = Helper.unsafeNullCast();
    /**
     * Filled per model on the block event. Being an EnumMap, values() yields the graves in
     * GraveModel's declaration order.
     */
    private static final Map<GraveModel, BlockDecorativeGrave> DECORATIVE_GRAVES = new EnumMap<>(GraveModel.class);
    public static BlockEntityType<BlockEntityDecorativeGrave> tile_decorative_grave = Helper.unsafeNullCast();
    private static final Map<GraveModel, BlockGrave> PLAYER_GRAVES = new EnumMap<>(GraveModel.class);
    public static BlockEntityType<BlockEntityPlayerGrave> tile_player_grave = Helper.unsafeNullCast();

    static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() == Registries.BLOCK_ENTITY_TYPE) {
            // The type's valid blocks are whatever the grave map holds at this moment; if the map
            // is still empty, the type lists no block.
            tile_decorative_grave = BlockEntityType.Builder.of(BlockEntityDecorativeGrave::new, DECORATIVE_GRAVES.values().toArray(Block[]::new)).build(null);
            event.register(Registries.BLOCK_ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("tombstone", "decorative_grave"), () -> tile_decorative_grave);
            tile_player_grave = BlockEntityType.Builder.of(BlockEntityPlayerGrave::new, PLAYER_GRAVES.values().toArray(Block[]::new)).build(null);
            event.register(Registries.BLOCK_ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("tombstone", "grave"), () -> tile_player_grave);
        }
        if (event.getRegistryKey() != Registries.BLOCK) {
            return;
        }
        for (GraveModel graveModel : GraveModel.values()) {
            // The id is the constant's name lowercased with Locale.US, so it does not depend on
            // the default locale. A constant named FOO_BAR gives decorative_foo_bar here and
            // foo_bar for the player grave.
            DECORATIVE_GRAVES.put(graveModel, register(event, "decorative_" + graveModel.name().toLowerCase(Locale.US), new BlockDecorativeGrave(graveModel)));
            // a player's grave has no item: only a death leaves one
            BlockGrave playerGrave = new BlockGrave(graveModel);
            // Registered through event.register directly instead of register(), so the block stays
            // out of BLOCKS and getName returns null for it.
            event.register(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("tombstone", graveModel.name().toLowerCase(Locale.US)), () -> playerGrave);
            PLAYER_GRAVES.put(graveModel, playerGrave);
        }
        dark_marble_stairs = register(event, "dark_marble_stairs", new StairBlock(Blocks.STONE.defaultBlockState(), marble()));
        green_marble_slab = register(event, "green_marble_slab", new SlabBlock(marble()));
        blue_marble_slab = register(event, "blue_marble_slab", new SlabBlock(marble()));
        carmin_marble_wall = register(event, "carmin_marble_wall", new WallBlock(marble()));
    }

    /**
     * Returns a fresh Properties on every call, with destroy time 1.5 and explosion resistance 6,
     * so the four marble blocks never share one instance.
     */
    private static BlockBehaviour.Properties marble() {
        return BlockBehaviour.Properties.of().strength(1.5F, 6F);
    }

    private static <T extends Block> T register(RegisterEvent event, String name, T block) {
        event.register(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("tombstone", name), () -> block);
        BLOCKS.put(block, name);
        return block;
    }

    /**
     * A live view of BLOCKS' keys, not a copy; it stays empty until the block event has run.
     */
    static Set<Block> getBlocks() {
        return BLOCKS.keySet();
    }

    static String getName(Block block) {
        return BLOCKS.get(block);
    }

    /**
     * instanceof is false for null, so a null block yields false here and in the two checks below.
     */
    public static boolean isAnyGrave(Block block) {
        return block instanceof BlockGraveBase;
    }

    public static boolean isPlayerGrave(Block block) {
        return block instanceof BlockGrave;
    }

    public static boolean isDecorativeGrave(Block block) {
        return block instanceof BlockDecorativeGrave;
    }

    /**
     * Returns null for a model not yet in the map, which is every model before the block event.
     */
    public static BlockDecorativeGrave getDecorativeGrave(GraveModel graveModel) {
        return DECORATIVE_GRAVES.get(graveModel);
    }
}
