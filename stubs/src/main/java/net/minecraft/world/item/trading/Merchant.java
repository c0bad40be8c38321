// Stand-in for Minecraft's Merchant: something a player trades with, its offers and its trading experience.
package net.minecraft.world.item.trading;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public interface Merchant {
	void setTradingPlayer(Player player);

	Player getTradingPlayer();

	MerchantOffers getOffers();

	void notifyTrade(MerchantOffer offer);

	int getVillagerXp();

	void overrideXp(int xp);

	/** The trading screen with the merchant's offers (the stand-in's client draws no screen: the player is sent the offers). */
	default void openTradingScreen(Player player, Component name, int level) {
		player.sendMerchantOffers(0, getOffers(), level, getVillagerXp(), true, true);
	}
}
