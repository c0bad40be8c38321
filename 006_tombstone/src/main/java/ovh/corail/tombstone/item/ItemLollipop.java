package ovh.corail.tombstone.item;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.registry.ModDataComponents;

/**
 * A lollipop of one of the dye colors, kept as the color's id in its model color.
 */
public class ItemLollipop extends Item {
    public ItemLollipop(Properties properties) {
        super(properties);
    }

    /**
     * Gives the stack a random color.
     */
    public ItemStack resetColor(ItemStack stack) {
        // Any dye color, equally likely; its ordinal is the id, stored as a short.
        stack.set(ModDataComponents.MODEL_COLOR, (short) Helper.RANDOM.nextInt(DyeColor.values().length));
        return stack;
    }

    public ItemStack getRandomItemStack() {
        return getRandomItemStack(1);
    }

    public ItemStack getRandomItemStack(int count) {
        // Every item of the new stack gets the same color.
        return resetColor(new ItemStack(this, count));
    }
}
