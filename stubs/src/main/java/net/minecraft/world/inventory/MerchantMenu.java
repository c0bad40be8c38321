// Stand-in for Minecraft's MerchantMenu: the server side of a trading screen, open while its merchant trades with the player.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;

public class MerchantMenu extends AbstractContainerMenu {
	private final Merchant trader;

	/** The stand-in's client has no trading screen, so the menu has no type for it to open. */
	public MerchantMenu(int containerId, Inventory playerInventory, Merchant trader) {
		super(null, containerId);
		this.trader = trader;
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		// A shift-click moves nothing here, unlike the game's trading screen.
		return ItemStack.EMPTY;
	}

	@Override
	public boolean stillValid(Player player) {
		return trader.getTradingPlayer() == player;
	}
}
