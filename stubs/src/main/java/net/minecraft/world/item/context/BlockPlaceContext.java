// Stand-in for Minecraft's BlockPlaceContext: where a block item places its block: the clicked block if it can be replaced, else the one beside the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
	private final BlockPos relativePos;

	public BlockPlaceContext(UseOnContext context) {
		super(context.getPlayer(), context.getHand(), context.getHitResult());
		BlockPos clicked = getHitResult().getBlockPos();
		this.relativePos = getLevel().getBlockState(clicked).canBeReplaced() ? clicked : clicked.relative(getHitResult().getDirection());
	}

	@Override
	public BlockPos getClickedPos() {
		return relativePos;
	}

	public boolean canPlace() {
		return getLevel().getBlockState(relativePos).canBeReplaced();
	}

	/** The horizontal side the player faces. */
	public Direction getHorizontalDirection() {
		// No null-player fallback; the game gives NORTH.
		return getPlayer().getDirection();
	}
}
