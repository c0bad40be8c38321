// Stand-in for Minecraft's PathfinderMob: a mob that finds paths.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public abstract class PathfinderMob extends Mob {
	protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
		super(type, level);
	}

	/** How much the mob likes to walk to the place; a random walk goes to the one it likes best. */
	public float getWalkTargetValue(BlockPos pos) {
		return getWalkTargetValue(pos, level());
	}

	public float getWalkTargetValue(BlockPos pos, LevelReader level) {
		return 0.0F;
	}
}
