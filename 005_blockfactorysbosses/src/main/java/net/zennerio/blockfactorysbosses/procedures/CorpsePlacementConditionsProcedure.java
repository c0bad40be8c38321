/*
 * Returns whether a block state with an integer property named blockstate fits its neighbours,
 * checking part values 0, 1 and 2 against the blocks directly above and below.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class CorpsePlacementConditionsProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		// Value 2 needs the same block directly above holding value 1, and the next case mirrors
		// it, value 1 with value 2 below. A block without the property reads as -1, which matches
		// no case.
		if (2 == (blockstate.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty _getip ? (int) blockstate.getValue(_getip) : -1) && world.getBlockState(BlockPos.containing(x, y + 1, z)).getBlock() == blockstate.getBlock() && 1== (world.getBlockState(BlockPos.containing(x, y + 1, z)).getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty _getip
				? (int) world.getBlockState(BlockPos.containing(x, y + 1, z)).getValue(_getip)
				: -1)) {
			return true;
		}else if (1 == (blockstate.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty _getip ? (int) blockstate.getValue(_getip) : -1) && world.getBlockState(BlockPos.containing(x, y - 1, z)).getBlock() == blockstate.getBlock() && 2== (world.getBlockState(BlockPos.containing(x, y - 1, z)).getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty _getip
				? (int) world.getBlockState(BlockPos.containing(x, y - 1, z)).getValue(_getip)
				: -1)) {
			// Value 0 needs air or the same block above, whatever value that block holds.
			return true;
		}else if ((world.getBlockState(BlockPos.containing(x, y + 1, z)).getBlock() == Blocks.AIR || world.getBlockState(BlockPos.containing(x, y + 1, z)).getBlock() == blockstate.getBlock()) && 0 == (blockstate.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty _getip ? (int) blockstate.getValue(_getip) : -1)) {
			return true;
		} 
		// Any other combination is rejected, such as value 1 or 2 without its matching partner.
		return false;
	}
}
