package ovh.corail.tombstone.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModItems;

/**
 * An easter egg of one of the model colors, kept as the color's id in its model color.
 */
public class ItemEasterEgg extends Item {
    public ItemEasterEgg(Properties properties) {
        super(properties);
    }

    public ItemStack resetColor(ItemStack stack) {
        // The ordinal is the stored color id, so reordering the colors changes existing eggs.
        stack.set(ModDataComponents.MODEL_COLOR, (short) ModelColor.getRandom().ordinal());
        return stack;
    }

    public ItemStack getRandomItemStack() {
        return ModelColor.getRandom().asItemStack();
    }

    /**
     * The colors of the eggs, one for each dye color.
     */
    public enum ModelColor {
        /**
         * Sixteen colors; new ones only go at the end, since the ordinal is saved.
         */
        WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

        public static ModelColor getRandom() {
            // Each color is equally likely.
            return values()[Helper.RANDOM.nextInt(values().length)];
        }

        public ItemStack asItemStack() {
            return asItemStack(1);
        }

        public ItemStack asItemStack(int count) {
            ItemStack stack = new ItemStack(ModItems.easter_egg, count);
            // Stored as a short.
            stack.set(ModDataComponents.MODEL_COLOR, (short) ordinal());
            return stack;
        }
    }
}
