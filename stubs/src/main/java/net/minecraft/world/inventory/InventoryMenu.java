// Stand-in for Minecraft's InventoryMenu: the player's own inventory screen; the stand-in's one holds the 36 slots of the inventory, in the inventory's order, then the four armour slots, head to feet.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory) {
		super(null, 0);
		for (int slot = 0; slot < inventory.items.size(); slot++) {
			addSlot(new Slot(inventory, slot, 8 + slot % 9 * 18, 84 + slot / 9 * 18));
		}
		List<EquipmentSlot> armour = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
		for (EquipmentSlot worn : armour) {
			// An armour slot takes only what is worn there.
			addSlot(new Slot(inventory, 39 - armour.indexOf(worn), 8, 8 + armour.indexOf(worn) * 18) {
				@Override
				public boolean mayPlace(ItemStack stack) {
					return inventory.player.getEquipmentSlotForItem(stack) == worn;
				}
			});
		}
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		// A shift-click moves nothing here; the game moves the stack between the inventory's
		// sections.
		return ItemStack.EMPTY;
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}
}
