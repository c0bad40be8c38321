// Stand-in for NeoForge's ItemHandlerHelper: gives a stack to a player, dropping at its feet what its inventory cannot hold.
package net.neoforged.neoforge.items;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
	public static void giveItemToPlayer(Player player, ItemStack stack) {
		// Plays no pickup sound, unlike NeoForge.
		if (stack.isEmpty() || player.getInventory().add(stack)) {
			return;
		}
		if (!player.level().isClientSide()) {
			player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY() + 0.5, player.getZ(), stack));
		}
	}
}
