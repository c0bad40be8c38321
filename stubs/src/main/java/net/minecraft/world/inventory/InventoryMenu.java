// Stand-in for Minecraft's InventoryMenu: the player's own inventory screen; the stand-in's one holds the 36 slots of the inventory, in the inventory's order.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory) {
		super(null, 0);
		for (int slot = 0; slot < inventory.items.size(); slot++) {
			addSlot(new Slot(inventory, slot, 8 + slot % 9 * 18, 84 + slot / 9 * 18));
		}
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return ItemStack.EMPTY;
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}
}
