// Stand-in for Minecraft's VillagerTrades: the listings merchants make their offers from.
package net.minecraft.world.entity.npc;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
	/** A listing that makes an offer for the trader; null when it makes none. */
	public interface ItemListing {
		MerchantOffer getOffer(Entity trader, RandomSource random);
	}
}
