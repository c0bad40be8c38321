// Stand-in for Minecraft's Merchant: something a player trades with, its offers and its trading experience.
package net.minecraft.world.item.trading;

import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.entity.player.Player;

public interface Merchant {
	void setTradingPlayer(Player player);

	Player getTradingPlayer();

	MerchantOffers getOffers();

	void notifyTrade(MerchantOffer offer);

	int getVillagerXp();

	void overrideXp(int xp);

	/** The trading menu opens for the player, who is then sent the merchant's offers when it has some. */
	default void openTradingScreen(Player player, Component name, int level) {
		Merchant merchant = this;
		OptionalInt containerId = player.openMenu(new MenuProvider() {
			@Override
			public Component getDisplayName() {
				return name;
			}

			@Override
			public AbstractContainerMenu createMenu(int id, Inventory inventory, Player menuPlayer) {
				return new MerchantMenu(id, inventory, merchant);
			}
		});
		if (containerId.isPresent() && !getOffers().isEmpty()) {
			// Progress bar and restocking are fixed at true; the game asks the merchant.
			player.sendMerchantOffers(containerId.getAsInt(), getOffers(), level, getVillagerXp(), true, true);
		}
	}
}
