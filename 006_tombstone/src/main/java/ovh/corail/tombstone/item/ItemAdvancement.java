package ovh.corail.tombstone.item;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModItems;

/**
 * The item whose models are the icons of the mod's advancements and recipe viewers; it is never
 * in the creative tab.
 */
public final class ItemAdvancement extends ItemGeneric {

    public ItemAdvancement() {
        // One per stack, since each icon is a single stack.
        super("advancement", getBuilder().stacksTo(1));
    }

    /**
     * Left empty so the item never shows in the creative tab, unlike other items of the mod.
     */
    @Override
    public void fillItemCategory(CreativeModeTab.Output output) {
    }

    /**
     * Each icon is the item with its model chosen by the ordinal.
     */
    public enum IconType {
        COMBINATION;

        public ItemStack getItemStack() {
            ItemStack stack = new ItemStack(ModItems.advancement);
            // The ordinal picks the model, so new icons only go at the end.
            stack.set(ModDataComponents.MODEL_TEXTURE, ordinal());
            return stack;
        }
    }
}
