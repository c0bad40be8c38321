/*
 * This decides whether a candle block state may stand at its position by checking the blocks above
 * and below. Each state carries an integer property named "blockstate". Values 2 under 1 and 4
 * under 3 form two-block stacks, with each half checking for its partner. Value 0 is a single
 * candle. A state that matches none of the four pair rules or the standalone rule is rejected.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class TallCandlePlacementConditionProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		// A lower 2 is valid when a 1 of this same block sits directly above it. A block without
		// the property reads -1, which fails every comparison here and below.
		if (((2 == (blockstate.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) blockstate.getValue($_dv) : -1))
				&& ((world.getBlockState(BlockPos.containing(x, (y + 1), z))).getBlock() == blockstate.getBlock())
						&& (1 == ((world.getBlockState(BlockPos.containing(x, (y + 1), z))).getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) (world.getBlockState(BlockPos.containing(x, (y + 1), z)))
								.getValue($_dv) : -1))))
			return true;
		// A lower 4 is valid when a 3 of this same block sits directly above it.
		if (((4 == (blockstate.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) blockstate.getValue($_dv) : -1))
				&& ((world.getBlockState(BlockPos.containing(x, (y + 1), z))).getBlock() == blockstate.getBlock())
						&& (3 == ((world.getBlockState(BlockPos.containing(x, (y + 1), z))).getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) (world.getBlockState(BlockPos.containing(x, (y + 1), z)))
								.getValue($_dv) : -1))))
			return true;
		// Upper halves look down: a 3 needs a 4 of the same block beneath it.
		if (((3 == (blockstate.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) blockstate.getValue($_dv) : -1))
				&& ((world.getBlockState(BlockPos.containing(x, (y - 1), z))).getBlock() == blockstate.getBlock())
						&& (4 == ((world.getBlockState(BlockPos.containing(x, (y - 1), z))).getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) (world.getBlockState(BlockPos.containing(x, (y - 1), z)))
								.getValue($_dv) : -1))))
			return true;
		// A 1 needs a 2 of the same block beneath it. Example: candle values 2 at y=64 and 1 at
		// y=65 pass, the lower through the first rule and the upper through this one.
		if (((1 == (blockstate.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) blockstate.getValue($_dv) : -1))
				&& ((world.getBlockState(BlockPos.containing(x, (y - 1), z))).getBlock() == blockstate.getBlock())
						&& (2 == ((world.getBlockState(BlockPos.containing(x, (y - 1), z))).getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) (world.getBlockState(BlockPos.containing(x, (y - 1), z)))
								.getValue($_dv) : -1))))
			return true;
		// A standalone candle (state 0) needs air or the same block above it
		if ((((world.getBlockState(BlockPos.containing(x, (y + 1), z))).getBlock() == Blocks.AIR || (world.getBlockState(BlockPos.containing(x, (y + 1), z))).getBlock() == blockstate.getBlock())
				&& (0 == (blockstate.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty $_dv ? (int) blockstate.getValue($_dv) : -1)))) {
			return true;
		} else {
			// Reaching here means a lower half lost its partner, the value is outside 0 to 4, or a
			// single candle has some other block above it.
			return false;
		}
	}
}
