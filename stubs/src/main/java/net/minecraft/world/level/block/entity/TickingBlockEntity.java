// Stand-in for Minecraft's TickingBlockEntity: a block entity's ticker as its level runs it.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public interface TickingBlockEntity {
	void tick();

	boolean isRemoved();

	BlockPos getPos();
}
