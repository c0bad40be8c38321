// Stand-in for Minecraft's BoneMealItem: bone meal, which also grows plants in water.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public class BoneMealItem extends Item {
	public BoneMealItem(Properties properties) {
		super(properties);
	}

	/** In water, one of the plants that grow under water is placed and a bone meal used; false elsewhere. */
	public static boolean growWaterPlant(ItemStack stack, Level level, BlockPos pos, Direction direction) {
		if (!level.getBlockState(pos).getFluidState().is(Fluids.WATER)) {
			return false;
		}
		// One plant at this spot only; vanilla scatters seagrass in up to 128 tries.
		List<BlockState> plants = new ArrayList<>();
		for (Holder<Block> holder : BuiltInRegistries.BLOCK.getTagOrEmpty(BlockTags.UNDERWATER_BONEMEALS)) {
			if (holder.value().defaultBlockState().canSurvive(level, pos)) {
				plants.add(holder.value().defaultBlockState());
			}
		}
		if (plants.isEmpty()) {
			return false;
		}
		if (!level.isClientSide) {
			level.setBlock(pos, plants.get(level.getRandom().nextInt(plants.size())), Block.UPDATE_ALL);
			stack.shrink(1);
		}
		return true;
	}
}
