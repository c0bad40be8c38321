// Stand-in for Minecraft's Villager: a trading villager with its profession, level and gossips; its career rises a level as its experience fills the level; a click trades.
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.Tag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.gossip.GossipContainer;
import net.minecraft.world.entity.player.Player;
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

	/**
	 * A click takes the player to trading; a baby or a villager with no offers says no instead,
	 * and the click is taken all the same.
	 */
	@Override
	protected InteractionResult mobInteract(Player player, InteractionHand hand) {
		if (!isAlive() || getTradingPlayer() != null) {
			return super.mobInteract(player, hand);
		}
		if (!level().isClientSide) {
			if (isBaby() || getOffers().isEmpty()) {
				playSound(SoundEvents.VILLAGER_NO, getSoundVolume(), getVoicePitch());
				return InteractionResult.CONSUME;
			}
			setTradingPlayer(player);
			// Prices ignore gossip here, unlike Minecraft's.
			openTradingScreen(player, getDisplayName(), villagerData.getLevel());
		}
		return InteractionResult.sidedSuccess(level().isClientSide);
	}

	/** The villager goes up one level. */
	private void increaseMerchantCareer() {
		// No new offers come with the level, unlike Minecraft's.
		setVillagerData(villagerData.setLevel(villagerData.getLevel() + 1));
	}
}
