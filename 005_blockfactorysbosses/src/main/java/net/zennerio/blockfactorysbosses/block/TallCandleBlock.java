/*
 * Keeps a tall candle block only where TallCandlePlacementConditionProcedure accepts its position
 * and state. canSurvive is asked at placement, and updateShape re-asks after every neighbour
 * change, replacing a failing block with air.
 */
package net.zennerio.blockfactorysbosses.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.zennerio.blockfactorysbosses.procedures.TallCandlePlacementConditionProcedure;

/**
 * A tall candle: alone (blockstate 0), or the bottom and top of the pairs 2/1 and 4/3; it stays only
 * where its placement condition allows.
 */
public class TallCandleBlock extends Block {
	/**
	 * Values run from 0 to 4, and a newly placed candle takes 0 from the default state unless
	 * other code sets a different value.
	 */
	public static final IntegerProperty BLOCKSTATE = IntegerProperty.create("blockstate", 0, 4);

	public TallCandleBlock() {
		super(BlockBehaviour.Properties.of());
		this.registerDefaultState(this.stateDefinition.any().setValue(BLOCKSTATE, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// The property has to be registered here, or the constructor's setValue fails because the
		// state definition has no such property.
		super.createBlockStateDefinition(builder);
		builder.add(BLOCKSTATE);
	}

	@Override
	public boolean canSurvive(BlockState blockstate, LevelReader worldIn, BlockPos pos) {
		// The procedure takes a LevelAccessor, so other readers fall back to the base survival
		// rule.
		if (worldIn instanceof LevelAccessor world) {
			int x = pos.getX();
			int y = pos.getY();
			int z = pos.getZ();
			return TallCandlePlacementConditionProcedure.execute(world, x, y, z, blockstate);
		}
		return super.canSurvive(blockstate, worldIn, pos);
	}

	@Override
	public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
		// Fires for a change from any direction, and returning air removes this block from the
		// world.
		return !state.canSurvive(world, currentPos) ? Blocks.AIR.defaultBlockState() : super.updateShape(state, facing, facingState, world, currentPos, facingPos);
	}
}
