// Stand-in for Minecraft's Equipable: an item worn in an equipment slot, put on by using it (or a block whose item is worn).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface Equipable {
	EquipmentSlot getEquipmentSlot();

	/** The stack's item, or the block of a block item, that is worn; null if neither is. */
	static Equipable get(ItemStack stack) {
		if (stack.getItem() instanceof Equipable equipable) {
			return equipable;
		}
		return stack.getItem() instanceof BlockItem item && item.getBlock() instanceof Equipable equipable ? equipable : null;
	}

	/** The held stack goes to the item's slot and what was worn there comes to the hand. */
	default InteractionResultHolder<ItemStack> swapWithEquipmentSlot(Item item, Level level, Player player, InteractionHand hand) {
		ItemStack held = player.getItemInHand(hand);
		ItemStack worn = player.getItemBySlot(getEquipmentSlot());
		if (ItemStack.matches(held, worn)) {
			return InteractionResultHolder.fail(held);
		}
		// No binding-curse check and no equip sound, unlike vanilla.
		player.setItemSlot(getEquipmentSlot(), held.copy());
		ItemStack result = worn.isEmpty() ? ItemStack.EMPTY : worn.copy();
		if (!level.isClientSide()) {
			player.awardStat(net.minecraft.stats.Stats.ITEM_USED.get(item));
		}
		return InteractionResultHolder.sidedSuccess(result, level.isClientSide());
	}
}
