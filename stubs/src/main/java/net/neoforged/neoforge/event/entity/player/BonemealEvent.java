// Stand-in for NeoForge's BonemealEvent: posted when bone meal is used on a block; a mod may grow the block itself and say so.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class BonemealEvent extends Event implements ICancellableEvent {
	private boolean successful;

	/**
	 * Ignores every argument, unlike NeoForge; successful is never set.
	 */
	public BonemealEvent(Player player, Level level, BlockPos pos, BlockState state, ItemStack stack) {
	}

	public boolean isSuccessful() {
		return successful;
	}
}
