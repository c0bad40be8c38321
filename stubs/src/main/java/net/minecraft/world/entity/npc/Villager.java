// Stand-in for Minecraft's Villager: a trading villager with its profession, level and gossips; its career rises a level as its experience fills the level.
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.gossip.GossipContainer;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
	private VillagerData villagerData = new VillagerData(VillagerProfession.NONE, 1);
	private final GossipContainer gossips = new GossipContainer();

	public Villager(EntityType<? extends Villager> type, Level level) {
		super(type, level);
	}

	public VillagerData getVillagerData() {
		return villagerData;
	}

	public void setVillagerData(VillagerData villagerData) {
		this.villagerData = villagerData;
	}

	public GossipContainer getGossips() {
		return gossips;
	}

	public void setGossips(Tag gossips) {
		this.gossips.update(gossips);
	}

	/** The villager goes up one level. */
	private void increaseMerchantCareer() {
		setVillagerData(villagerData.setLevel(villagerData.getLevel() + 1));
	}
}
