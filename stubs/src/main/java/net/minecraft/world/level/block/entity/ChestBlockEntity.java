// Stand-in for Minecraft's ChestBlockEntity: the block entity of a chest.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity {
	public ChestBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.CHEST, pos, state);
	}

	/** The client's tick of the chest's lid (the stand-in draws no lid). */
	public static void lidAnimateTick(Level level, BlockPos pos, BlockState state, ChestBlockEntity blockEntity) {
	}
}
