// Stand-in for Minecraft's Inventory: a player's 36 slots, armour and off hand, and the selected slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
	public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
	public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
	public final Player player;
	public int selected;

	public Inventory(Player player) {
		this.player = player;
	}

	public ItemStack getSelected() {
		return items.get(selected);
	}

	public ItemStack getItem(int slot) {
		return slot < 36 ? items.get(slot) : slot < 40 ? armor.get(slot - 36) : offhand.get(slot - 40);
	}

	public void setItem(int slot, ItemStack stack) {
		if (slot < 36) {
			items.set(slot, stack);
		} else if (slot < 40) {
			armor.set(slot - 36, stack);
		} else {
			offhand.set(slot - 40, stack);
		}
	}

	/** Puts the stack on stacks of the same item, then in the first empty slot; false if some is left over. */
	public boolean add(ItemStack stack) {
		// In slot order; Minecraft's tries the selected slot and off hand first.
		for (ItemStack present : items) {
			// Only the item is compared, unlike Minecraft's.
			if (!present.isEmpty() && ItemStack.isSameItem(present, stack) && present.getCount() < present.getMaxStackSize()) {
				int moved = Math.min(stack.getCount(), present.getMaxStackSize() - present.getCount());
				present.grow(moved);
				stack.shrink(moved);
			}
		}
		for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++) {
			if (items.get(slot).isEmpty()) {
				items.set(slot, stack.copy());
				stack.setCount(0);
			}
		}
		return stack.isEmpty();
	}

	/** Each tick, every stack of the inventory is ticked with its index in its compartment. */
	public void tick() {
		for (List<ItemStack> compartment : List.of(items, armor, offhand)) {
			for (int slot = 0; slot < compartment.size(); slot++) {
				if (!compartment.get(slot).isEmpty()) {
					compartment.get(slot).inventoryTick(player.level(), player, slot, selected == slot);
				}
			}
		}
	}
}
