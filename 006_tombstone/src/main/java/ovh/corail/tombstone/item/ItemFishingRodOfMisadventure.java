package ovh.corail.tombstone.item;

import net.minecraft.world.item.ItemStack;

import ovh.corail.tombstone.registry.ModDataComponents;

/**
 * A fishing rod, ancient once a strong soul enchanted it.
 */
public class ItemFishingRodOfMisadventure extends ItemGeneric {
    public ItemFishingRodOfMisadventure() {
        super("fishing_rod_of_misadventure", getBuilder().stacksTo(1));
    }

    public ItemStack setAncient(ItemStack stack) {
        // Marks the given stack and returns it, so calls can be chained.
        stack.set(ModDataComponents.ANCIENT, true);
        return stack;
    }
}
