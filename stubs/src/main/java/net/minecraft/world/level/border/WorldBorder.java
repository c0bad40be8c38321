// Stand-in for Minecraft's WorldBorder: the square a level's blocks may be in, centred on 0, 0.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
	/**
	 * Fixed here, unlike Minecraft's movable border.
	 */
	private static final double HALF_SIZE = 29999984;

	public boolean isWithinBounds(BlockPos pos) {
		return pos.getX() + 1 > -HALF_SIZE && pos.getX() < HALF_SIZE && pos.getZ() + 1 > -HALF_SIZE && pos.getZ() < HALF_SIZE;
	}

	public double getMinX() {
		return -HALF_SIZE;
	}

	public double getMaxX() {
		return HALF_SIZE;
	}

	public double getMinZ() {
		return -HALF_SIZE;
	}

	public double getMaxZ() {
		return HALF_SIZE;
	}
}
