/*
 * Decides whether a prison door may stand at x,y,z. It returns true in three cases: the state
 * already has blockstate 1; the five other cells of the footprint (two above the origin and three
 * in the side column) are all air; or the same block already sits below or above the origin or
 * anywhere in the side column from y-1 to y+1. The side offset is the same (stepZ, -stepX) one the
 * add procedure uses.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class PrisonDoorBlockValidPlacementConditionProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		Direction direction = Direction.NORTH;
		direction = new Object() {
			public Direction getDirection(BlockState _bs) {
				Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("facing");
				if (_property instanceof DirectionProperty _dp)
					return _bs.getValue(_dp);
				_property = _bs.getBlock().getStateDefinition().getProperty("axis");
				if (_property instanceof EnumProperty<?> _ep && _ep.getPossibleValues().toArray()[0] instanceof Direction.Axis) {
					return Direction.fromAxisAndDirection((Direction.Axis) _bs.getValue(_ep), Direction.AxisDirection.POSITIVE);
				}
				return Direction.NORTH;
			}
		}.getDirection(blockstate);
		// States with no integer "blockstate" property read as -1 and never take this branch.
		if ((blockstate.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty _getip ? (int) blockstate.getValue(_getip) : -1) == 1) {
			// A state carrying blockstate 1, as the add procedure writes, is accepted without
			// checking its surroundings.
			return true;
		} else if (world.getBlockState(BlockPos.containing(x, y + 1, z)).getBlock() == Blocks.AIR && world.getBlockState(BlockPos.containing(x, y + 2, z)).getBlock() == Blocks.AIR
				&& world.getBlockState(BlockPos.containing(x + direction.getStepZ(), y + 1, z - direction.getStepX())).getBlock() == Blocks.AIR
				&& world.getBlockState(BlockPos.containing(x + direction.getStepZ(), y + 2, z - direction.getStepX())).getBlock() == Blocks.AIR
				&& world.getBlockState(BlockPos.containing(x + direction.getStepZ(), y, z - direction.getStepX())).getBlock() == Blocks.AIR) {
			// All five footprint cells must be exactly Blocks.AIR. The cell below the origin is
			// not checked in this case.
			return true;
		} else if (world.getBlockState(BlockPos.containing(x, y + 1, z)).getBlock() == blockstate.getBlock() || world.getBlockState(BlockPos.containing(x, y - 1, z)).getBlock() == blockstate.getBlock()
				|| world.getBlockState(BlockPos.containing(x + direction.getStepZ(), y + 1, z - direction.getStepX())).getBlock() == blockstate.getBlock()
				|| world.getBlockState(BlockPos.containing(x + direction.getStepZ(), y - 1, z - direction.getStepX())).getBlock() == blockstate.getBlock()
				|| world.getBlockState(BlockPos.containing(x + direction.getStepZ(), y, z - direction.getStepX())).getBlock() == blockstate.getBlock()) {
			// Being next to an existing door block is enough, even if other footprint cells are
			// occupied.
			return true;
		}
		// Reached when the footprint holds something other than air and no matching door block is
		// nearby.
		return false;
	}
}
