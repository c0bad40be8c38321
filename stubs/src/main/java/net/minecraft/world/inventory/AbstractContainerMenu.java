// Stand-in for Minecraft's AbstractContainerMenu: an open container screen's server or client side.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.SlotAccess;

public abstract class AbstractContainerMenu {
	public final int containerId;
	private final MenuType<?> menuType;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		return menuType;
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	public final List<Slot> slots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	protected Slot addSlot(Slot slot) {
		slots.add(slot);
		return slot;
	}

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack carried) {
		this.carried = carried;
	}

	/**
	 * A click on a slot; only picking up and putting down (PICKUP) is done: the stacks may first
	 * take the click over, else the left button moves the whole stack and the right one half of it
	 * or one item, stacks of the same item merge and others swap.
	 */
	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		if (slotId < 0 || slotId >= slots.size()) {
			return;
		}
		ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
		Slot slot = slots.get(slotId);
		ItemStack slotStack = slot.getItem();
		SlotAccess carriedAccess = new SlotAccess() {};
		if (carried.overrideStackedOnOther(slot, action, player) || slotStack.overrideOtherStackedOnMe(carried, slot, action, player, carriedAccess)) {
			return;
		}
		if (slotStack.isEmpty()) {
			if (!carried.isEmpty() && slot.mayPlace(carried)) {
				// The whole carried count goes in, with no cap; the game caps it at the slot's and
				// the item's maximum stack size.
				int count = action == ClickAction.PRIMARY ? carried.getCount() : 1;
				slot.set(carried.copyWithCount(count));
				carried.shrink(count);
			}
		} else if (slot.mayPickup(player)) {
			if (carried.isEmpty()) {
				int count = action == ClickAction.PRIMARY ? slotStack.getCount() : (slotStack.getCount() + 1) / 2;
				carried = slotStack.copyWithCount(count);
				slotStack.shrink(count);
			} else if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
				int count = Math.min(action == ClickAction.PRIMARY ? carried.getCount() : 1, slotStack.getMaxStackSize() - slotStack.getCount());
				slotStack.grow(count);
				carried.shrink(count);
			} else if (slot.mayPlace(carried)) {
				slot.set(carried);
				carried = slotStack;
			}
		}
		if (carried.isEmpty()) {
			carried = ItemStack.EMPTY;
		}
	}
}
