// Stand-in for Minecraft's ZombieVillager: a zombie that was a villager, keeping its villager data, gossips, offers and experience.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class ZombieVillager extends Zombie {
	/**
	 * Private in Minecraft, public here.
	 */
	public Tag gossips;
	public MerchantOffers tradeOffers;
	private VillagerData villagerData = new VillagerData(VillagerProfession.NONE, 1);
	private int villagerXp;

	/**
	 * Minecraft gives a new zombie villager a random profession; this stub keeps none.
	 */
	public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level) {
		super(type, level);
	}

	public VillagerData getVillagerData() {
		return villagerData;
	}

	public void setVillagerData(VillagerData villagerData) {
		this.villagerData = villagerData;
	}

	public void setGossips(Tag gossips) {
		this.gossips = gossips;
	}

	public void setTradeOffers(MerchantOffers tradeOffers) {
		this.tradeOffers = tradeOffers;
	}

	public int getVillagerXp() {
		return villagerXp;
	}

	public void setVillagerXp(int villagerXp) {
		this.villagerXp = villagerXp;
	}
}
