// Stand-in for the Curios mod's IDynamicStackHandler: the stacks in the slots of a curio slot type.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface IDynamicStackHandler {
	ItemStack getStackInSlot(int slot);

	boolean isItemValid(int slot, ItemStack stack);

	void setStackInSlot(int slot, ItemStack stack);
}
