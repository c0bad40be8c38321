// Stand-in for Minecraft's WanderingTrader: a merchant that travels and has no career; a click trades.
package net.minecraft.world.entity.npc;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class WanderingTrader extends AbstractVillager {
	public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) {
		super(type, level);
	}

	/** A click takes the player to trading when the trader has offers; the click is taken all the same. */
	@Override
	protected InteractionResult mobInteract(Player player, InteractionHand hand) {
		if (!isAlive() || getTradingPlayer() != null || isBaby()) {
			return super.mobInteract(player, hand);
		}
		if (!level().isClientSide && !getOffers().isEmpty()) {
			setTradingPlayer(player);
			openTradingScreen(player, getDisplayName(), 1);
		}
		return InteractionResult.sidedSuccess(level().isClientSide);
	}
}
