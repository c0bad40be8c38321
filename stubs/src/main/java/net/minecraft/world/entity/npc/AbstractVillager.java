// Stand-in for Minecraft's AbstractVillager: an ageable mob that trades, with its trading player, offers and experience.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob implements Merchant {
	private Player tradingPlayer;
	protected MerchantOffers offers;
	private int villagerXp;

	protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
		super(type, level);
	}

	@Override
	public void setTradingPlayer(Player player) {
		this.tradingPlayer = player;
	}

	@Override
	public Player getTradingPlayer() {
		return tradingPlayer;
	}

	@Override
	public MerchantOffers getOffers() {
		// Minecraft also fills new offers with trades; this stub keeps them empty.
		if (offers == null) {
			offers = new MerchantOffers();
		}
		return offers;
	}

	public void setOffers(MerchantOffers offers) {
		this.offers = offers;
	}

	@Override
	public void notifyTrade(MerchantOffer offer) {
		offer.increaseUses();
		// Minecraft adds the xp in a subclass reward step instead.
		villagerXp += offer.getXp();
	}

	@Override
	public int getVillagerXp() {
		return villagerXp;
	}

	public void setVillagerXp(int villagerXp) {
		this.villagerXp = villagerXp;
	}

	@Override
	public void overrideXp(int xp) {
		this.villagerXp = xp;
	}
}
