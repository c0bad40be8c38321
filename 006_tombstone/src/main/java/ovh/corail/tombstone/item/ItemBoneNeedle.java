package ovh.corail.tombstone.item;

import net.minecraft.world.item.ItemStack;

import ovh.corail.tombstone.helper.TamableType;

/**
 * A needle of bone that holds the type of an entity.
 */
public class ItemBoneNeedle extends ItemGeneric implements IDefaultImpregnable {
    public ItemBoneNeedle() {
        // One per stack, so each needle keeps its own entity type.
        super("bone_needle", getBuilder().stacksTo(1));
    }

    /**
     * The stack holds the type of a random mob that can be summoned.
     */
    public ItemStack withRandomImpregnation(ItemStack stack) {
        return impregnate(stack, TamableType.getRandomSummonableEntityType().toString());
    }
}
