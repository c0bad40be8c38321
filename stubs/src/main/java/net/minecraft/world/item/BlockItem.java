// Stand-in for Minecraft's BlockItem: the item that stands for a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		return place(new BlockPlaceContext(context));
	}

	/** The block's state for the place, if the place is free and the state may stand there; the placer is told and one item is used. */
	public InteractionResult place(BlockPlaceContext context) {
		if (!context.canPlace()) {
			return InteractionResult.FAIL;
		}
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		BlockState state = block.getStateForPlacement(context);
		// No entity-collision check, place sound or game event here, unlike vanilla.
		if (state == null || !state.canSurvive(level, pos) || !level.setBlock(pos, state, 11)) {
			return InteractionResult.FAIL;
		}
		ItemStack stack = context.getItemInHand();
		block.setPlacedBy(level, pos, level.getBlockState(pos), context.getPlayer(), stack);
		stack.consume(1, context.getPlayer());
		return InteractionResult.sidedSuccess(level.isClientSide());
	}
}
