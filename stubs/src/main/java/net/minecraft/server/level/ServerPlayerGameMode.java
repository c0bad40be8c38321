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
import net.minecraft.core.BlockPos;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.level.block.state.BlockState;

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
		// No item cooldown is checked first, unlike Minecraft, which passes while the item cools
		// down.
		InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
		if (result.getObject() != stack) {
			player.setItemInHand(hand, result.getObject());
		}
		return result.getResult();
	}

	/** A right click on a block the player may use: the item may act first (NeoForge's), then the block is used with the stack, or by the main hand without it, unless the player sneaks with something in hand; if it does nothing, the item is used on it. */
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult) {
		// A spectator gets PASS even at a container, which Minecraft would open for it.
		if (gameModeForPlayer == GameType.SPECTATOR || !player.mayInteract(level, hitResult.getBlockPos())) {
			return InteractionResult.PASS;
		}
		UseOnContext context = new UseOnContext(player, hand, hitResult);
		InteractionResult first = stack.onItemUseFirst(context);
		if (first != InteractionResult.PASS) {
			return first;
		}
		boolean sneaksWithItem = player.isShiftKeyDown() && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
		if (!sneaksWithItem) {
			BlockState state = level.getBlockState(hitResult.getBlockPos());
			ItemInteractionResult itemResult = state.useItemOn(stack, level, player, hand, hitResult);
			if (itemResult.consumesAction()) {
				return itemResult.result();
			}
			if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
				InteractionResult result = state.useWithoutItem(level, player, hitResult);
				if (result.consumesAction()) {
					return result;
				}
			}
		}
		return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(context);
	}

	/** The player breaks the block: it leaves its place, and drops when the player can harvest it (the stand-in's blocks have no loot of their own). */
	public boolean destroyBlock(BlockPos pos) {
		Level level = player.level();
		BlockState state = level.getBlockState(pos);
		if (state.isAir()) {
			return false;
		}
		boolean canHarvest = isCreative() || state.canHarvestBlock(level, pos, player);
		return state.onDestroyedByPlayer(level, pos, player, canHarvest, state.getFluidState());
	}
}
