/*
 * Base for book items that act as soul consumers: names show plain in the special message style,
 * they never look enchanted, and they can be enchanted at a grave whenever enabled, using the off
 * hand.
 */
package ovh.corail.tombstone.item;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import ovh.corail.tombstone.api.item.ISoulConsumer;
import ovh.corail.tombstone.helper.StyleType;

public abstract class ItemBook extends ItemGeneric implements ISoulConsumer {

	public ItemBook(String name, BooleanSupplier supplierEnabled) {
		super(name, supplierEnabled);
		withDefaultInfo();
	}

	@Override
	public Component getName(ItemStack stack) {
		// plainCopy drops the name's original style and siblings before the special style is
		// applied.
		return super.getName(stack).plainCopy().setStyle(StyleType.MESSAGE_SPECIAL);
	}

	@Override
	public boolean isEnchanted(ItemStack stack) {
		return false;
	}

	@Override
	public boolean canEnchant(Level level, BlockPos gravePos, Player player, ItemStack stack) {
		return isEnabled();
	}

	@Override
	public boolean isUsingOffhandToEnchant() {
		return true;
	}

}
