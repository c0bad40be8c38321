package ovh.corail.tombstone.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import ovh.corail.tombstone.registry.ModBlocks;
import ovh.corail.tombstone.registry.ModDataComponents;

/**
 * The item of a grave: it keeps the marble texture and the engraved name of the grave.
 */
public class ItemBlockGrave extends BlockItem {
    public ItemBlockGrave(BlockGraveBase grave) {
        super(grave, new Item.Properties().stacksTo(1));
    }

    public static int getModelTexture(ItemStack stack) {
        // A missing texture reads as 0, and a stored value out of range is clamped into the
        // marbles: 7 gives 3, the last one, and -2 gives 0.
        return Math.max(0, Math.min(BlockGraveMarble.MarbleType.values().length - 1, stack.getOrDefault(ModDataComponents.MODEL_TEXTURE, 0)));
    }

    /**
     * A decorative grave of the model and texture, engraved with the name when there is one.
     */
    public static ItemStack createDecorativeStack(GraveModel graveModel, int modelTexture, String engravedName) {
        ItemStack stack = new ItemStack(ModBlocks.getDecorativeGrave(graveModel));
        // The texture is stored as given, unclamped; getModelTexture clamps it when read.
        stack.set(ModDataComponents.MODEL_TEXTURE, modelTexture);
        // An empty name leaves the component unset.
        if (!engravedName.isEmpty()) {
            stack.set(ModDataComponents.ENGRAVED_NAME, engravedName);
        }
        return stack;
    }
}
