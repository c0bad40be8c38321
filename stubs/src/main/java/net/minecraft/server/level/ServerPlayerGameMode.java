// Stand-in for Minecraft's ServerPlayerGameMode: a player's game mode, and the server's handling of its item and block use.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
	protected final ServerPlayer player;
	private GameType gameModeForPlayer = GameType.SURVIVAL;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	public GameType getGameModeForPlayer() {
		return gameModeForPlayer;
	}

	public boolean changeGameModeForPlayer(GameType gameType) {
		boolean changed = gameModeForPlayer != gameType;
		gameModeForPlayer = gameType;
		return changed;
	}

	public boolean isCreative() {
		return gameModeForPlayer == GameType.CREATIVE;
	}

	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (gameModeForPlayer == GameType.SPECTATOR) {
			return InteractionResult.PASS;
		}
		InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
		if (result.getObject() != stack) {
			player.setItemInHand(hand, result.getObject());
		}
		return result.getResult();
	}

	/** A right click on a block: the block is used by the main hand unless the player sneaks with something in hand; if it does nothing, the item is used on it. */
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult) {
		if (gameModeForPlayer == GameType.SPECTATOR) {
			return InteractionResult.PASS;
		}
		boolean sneaksWithItem = player.isShiftKeyDown() && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
		if (hand == InteractionHand.MAIN_HAND && !sneaksWithItem) {
			InteractionResult result = level.getBlockState(hitResult.getBlockPos()).useWithoutItem(level, player, hitResult);
			if (result.consumesAction()) {
				return result;
			}
		}
		return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, hand, hitResult));
	}
}
