/*
 * This checks whether a vase block state may stand where it is, using its integer "blockstate"
 * property and the block above or below. Value 2 under 1 forms a two-block vase, and value 0 is a
 * single vase. Unlike the candle check, only one pair exists. The standalone rule also compares
 * the block above against TALL_VASE rather than against the block itself.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModBlocks;

public class TallVaseBlockValidPlacementConditionProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		// A lower 2 is valid when a 1 of the same block sits directly above it. A missing property
		// reads -1 and never matches.
		if (((2 == (blockstate.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) blockstate.getValue($_dv) : -1))
				&& ((world.getBlockState(BlockPos.containing(x, (y + 1), z))).getBlock() == blockstate.getBlock())
						&& (1 == ((world.getBlockState(BlockPos.containing(x, (y + 1), z))).getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) (world.getBlockState(BlockPos.containing(x, (y + 1), z)))
								.getValue($_dv) : -1))))
			return true;
		// An upper 1 is valid only on top of a 2 of the same block.
		if (((1 == (blockstate.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) blockstate.getValue($_dv) : -1))
				&& ((world.getBlockState(BlockPos.containing(x, (y - 1), z))).getBlock() == blockstate.getBlock())
						&& (2 == ((world.getBlockState(BlockPos.containing(x, (y - 1), z))).getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) (world.getBlockState(BlockPos.containing(x, (y - 1), z)))
								.getValue($_dv) : -1))))
			return true;
		// A standalone vase (state 0) needs air or a tall vase above it
		if ((((world.getBlockState(BlockPos.containing(x, (y + 1), z))).getBlock() == Blocks.AIR || (world.getBlockState(BlockPos.containing(x, (y + 1), z))).getBlock() == BlockFactorysBossesModBlocks.TALL_VASE.get())
				&& (0 == (blockstate.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) blockstate.getValue($_dv) : -1)))) {
			return true;
		} else {
			// A half whose partner is gone, or any value other than 0, 1 or 2 without a matching
			// rule, is invalid.
			return false;
		}
	}
}
