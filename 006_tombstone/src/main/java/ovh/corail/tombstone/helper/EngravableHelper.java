package ovh.corail.tombstone.helper;

import net.minecraft.world.item.ItemStack;

import ovh.corail.tombstone.registry.ModDataComponents;

/**
 * The name engraved on a stack, an empty name meaning none.
 */
public final class EngravableHelper {

    public static String getEngravedName(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.ENGRAVED_NAME, "");
    }

    public static boolean isEngraved(ItemStack stack) {
        // A missing component and an empty name both read as not engraved.
        return !getEngravedName(stack).isEmpty();
    }
}
