/*
 * Runs when a prison door block is placed and builds a door two cells wide and three tall from the
 * placed block state. One column covers y..y+2 at x,z, and a second column is offset sideways from
 * the facing. Each cell is first written with the placed state, then its facing or axis is set to
 * the placed direction. All cells except the one at y+1 in the first column also get their integer
 * "blockstate" property set to 1; that cell keeps the value the placed state carries. Flag 3 on
 * setBlock notifies neighbours and sends the change to clients.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class PrisonDoorBlockAddedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		Direction direction = Direction.NORTH;
		// The direction comes from a "facing" property if there is one. Failing that, an "axis"
		// property holding Direction.Axis maps to its positive direction: X gives EAST, Y gives
		// UP, Z gives SOUTH. Otherwise it is NORTH.
		direction = new Object() {
			public Direction getDirection(BlockState _bs) {
				Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("facing");
				if (_property instanceof DirectionProperty _dp)
					return _bs.getValue(_dp);
				_property = _bs.getBlock().getStateDefinition().getProperty("axis");
				// The first possible value is tested to be an Axis so that an unrelated enum named
				// "axis" is never cast.
				if (_property instanceof EnumProperty<?> _ep && _ep.getPossibleValues().toArray()[0] instanceof Direction.Axis) {
					return Direction.fromAxisAndDirection((Direction.Axis) _bs.getValue(_ep), Direction.AxisDirection.POSITIVE);
				}
				return Direction.NORTH;
			}
		}.getDirection(blockstate);
		{
			BlockState _bs;
			Direction dir = direction;
			// The cell above the origin is written, then read back from the world, so the facing
			// is applied to what the level actually holds. If neither facing nor axis accepts the
			// direction, the cell is left as written.
			BlockPos _bp = BlockPos.containing(x, y + 1, z);
			_bs = blockstate;
			world.setBlock(_bp, _bs, 3);
			BlockPos _bp2 = BlockPos.containing(x, y + 1, z);
			_bs = world.getBlockState(_bp2);
			Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("facing");
			if (_property instanceof DirectionProperty _dp && _dp.getPossibleValues().contains(dir))
				world.setBlock(_bp2, _bs.setValue(_dp, dir), 3);
			else {
				_property = _bs.getBlock().getStateDefinition().getProperty("axis");
				if (_property instanceof EnumProperty _ep && _ep.getPossibleValues().contains(dir.getAxis()))
					world.setBlock(_bp2, _bs.setValue(_ep, dir.getAxis()), 3);
			}
		}
		{
			BlockState _bs;
			int index0 = 1;
			// This rewrites the origin cell itself with the placed state before giving it
			// blockstate 1. A setBlock with the placed state would wipe an earlier facing, so each
			// cell's facing block must come after its blockstate block.
			BlockPos _bp = BlockPos.containing(x, y, z);
			_bs = blockstate;
			world.setBlock(_bp, _bs, 3);
			BlockPos _bp2 = BlockPos.containing(x, y, z);
			_bs = world.getBlockState(_bp2);
			Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("blockstate");
			if (_property instanceof IntegerProperty _ip && _ip.getPossibleValues().contains(index0))
				world.setBlock(_bp2, _bs.setValue(_ip, index0), 3);
		}
		{
			// The facing is applied to the state read back, which by now carries blockstate 1
			// whenever the property allows it.
			BlockState _bs;
			Direction dir = direction;
			BlockPos _bp = BlockPos.containing(x, y, z);
			_bs = world.getBlockState(_bp);
			Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("facing");
			if (_property instanceof DirectionProperty _dp && _dp.getPossibleValues().contains(dir))
				world.setBlock(_bp, _bs.setValue(_dp, dir), 3);
			else {
				_property = _bs.getBlock().getStateDefinition().getProperty("axis");
				if (_property instanceof EnumProperty _ep && _ep.getPossibleValues().contains(dir.getAxis()))
					world.setBlock(_bp, _bs.setValue(_ep, dir.getAxis()), 3);
			}
		}
		{
			BlockState _bs;
			int index0 = 1;
			// The top cell of the first column gets the same blockstate-then-facing pair as the
			// origin.
			BlockPos _bp = BlockPos.containing(x, y + 2, z);
			_bs = blockstate;
			world.setBlock(_bp, _bs, 3);
			BlockPos _bp2 = BlockPos.containing(x, y + 2, z);
			_bs = world.getBlockState(_bp2);
			Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("blockstate");
			if (_property instanceof IntegerProperty _ip && _ip.getPossibleValues().contains(index0))
				world.setBlock(_bp2, _bs.setValue(_ip, index0), 3);
		}
		{
			BlockState _bs;
			Direction dir = direction;
			BlockPos _bp = BlockPos.containing(x, y + 2, z);
			_bs = world.getBlockState(_bp);
			Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("facing");
			if (_property instanceof DirectionProperty _dp && _dp.getPossibleValues().contains(dir))
				world.setBlock(_bp, _bs.setValue(_dp, dir), 3);
			else {
				_property = _bs.getBlock().getStateDefinition().getProperty("axis");
				if (_property instanceof EnumProperty _ep && _ep.getPossibleValues().contains(dir.getAxis()))
					world.setBlock(_bp, _bs.setValue(_ep, dir.getAxis()), 3);
			}
		}
		// second column, beside the first one and perpendicular to the facing
		{
			BlockState _bs;
			int index0 = 1;
			// The side offset is (stepZ, -stepX). NORTH (0,0,-1) puts the column at x-1, EAST at
			// z-1, SOUTH at x+1, and WEST at z+1. UP from a Y axis has stepX and stepZ of 0, so
			// this column falls on the first one. BlockPos.containing floors the doubles.
			BlockPos _bp = BlockPos.containing(x + direction.getStepZ(), y + 1, z - direction.getStepX());
			_bs = blockstate;
			world.setBlock(_bp, _bs, 3);
			BlockPos _bp2 = BlockPos.containing(x + direction.getStepZ(), y + 1, z - direction.getStepX());
			_bs = world.getBlockState(_bp2);
			Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("blockstate");
			if (_property instanceof IntegerProperty _ip && _ip.getPossibleValues().contains(index0))
				world.setBlock(_bp2, _bs.setValue(_ip, index0), 3);
		}
		{
			BlockState _bs;
			Direction dir = direction;
			BlockPos _bp = BlockPos.containing(x + direction.getStepZ(), y + 1, z - direction.getStepX());
			_bs = world.getBlockState(_bp);
			Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("facing");
			if (_property instanceof DirectionProperty _dp && _dp.getPossibleValues().contains(dir))
				world.setBlock(_bp, _bs.setValue(_dp, dir), 3);
			else {
				_property = _bs.getBlock().getStateDefinition().getProperty("axis");
				if (_property instanceof EnumProperty _ep && _ep.getPossibleValues().contains(dir.getAxis()))
					world.setBlock(_bp, _bs.setValue(_ep, dir.getAxis()), 3);
			}
		}
		{
			BlockState _bs;
			int index0 = 1;
			// The side column's lower cell sits level with the origin and is filled the same way
			// as its other cells.
			BlockPos _bp = BlockPos.containing(x + direction.getStepZ(), y, z - direction.getStepX());
			_bs = blockstate;
			world.setBlock(_bp, _bs, 3);
			BlockPos _bp2 = BlockPos.containing(x + direction.getStepZ(), y, z - direction.getStepX());
			_bs = world.getBlockState(_bp2);
			Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("blockstate");
			if (_property instanceof IntegerProperty _ip && _ip.getPossibleValues().contains(index0))
				world.setBlock(_bp2, _bs.setValue(_ip, index0), 3);
		}
		{
			BlockState _bs;
			Direction dir = direction;
			BlockPos _bp = BlockPos.containing(x + direction.getStepZ(), y, z - direction.getStepX());
			_bs = world.getBlockState(_bp);
			Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("facing");
			if (_property instanceof DirectionProperty _dp && _dp.getPossibleValues().contains(dir))
				world.setBlock(_bp, _bs.setValue(_dp, dir), 3);
			else {
				_property = _bs.getBlock().getStateDefinition().getProperty("axis");
				if (_property instanceof EnumProperty _ep && _ep.getPossibleValues().contains(dir.getAxis()))
					world.setBlock(_bp, _bs.setValue(_ep, dir.getAxis()), 3);
			}
		}
		{
			BlockState _bs;
			int index0 = 1;
			// The side column's top cell at y+2 finishes the two-by-three door.
			BlockPos _bp = BlockPos.containing(x + direction.getStepZ(), y + 2, z - direction.getStepX());
			_bs = blockstate;
			world.setBlock(_bp, _bs, 3);
			BlockPos _bp2 = BlockPos.containing(x + direction.getStepZ(), y + 2, z - direction.getStepX());
			_bs = world.getBlockState(_bp2);
			Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("blockstate");
			if (_property instanceof IntegerProperty _ip && _ip.getPossibleValues().contains(index0))
				world.setBlock(_bp2, _bs.setValue(_ip, index0), 3);
		}
		{
			BlockState _bs;
			Direction dir = direction;
			BlockPos _bp = BlockPos.containing(x + direction.getStepZ(), y + 2, z - direction.getStepX());
			_bs = world.getBlockState(_bp);
			Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("facing");
			if (_property instanceof DirectionProperty _dp && _dp.getPossibleValues().contains(dir))
				world.setBlock(_bp, _bs.setValue(_dp, dir), 3);
			else {
				_property = _bs.getBlock().getStateDefinition().getProperty("axis");
				if (_property instanceof EnumProperty _ep && _ep.getPossibleValues().contains(dir.getAxis()))
					world.setBlock(_bp, _bs.setValue(_ep, dir.getAxis()), 3);
			}
		}
	}
}
