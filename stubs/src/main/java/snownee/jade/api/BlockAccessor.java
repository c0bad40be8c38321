// Stand-in for the Jade mod's BlockAccessor: the block looked at, and its block entity.
package snownee.jade.api;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockAccessor {
	Block getBlock();

	BlockEntity getBlockEntity();
}
