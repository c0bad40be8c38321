// Stand-in for Minecraft's SlotAccess: read and write access to one stack, such as the one a menu's cursor carries.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
	ItemStack get();

	boolean set(ItemStack stack);
}
