// Stand-in for Minecraft's AbstractChestBlock: a block of a chest, with the type of its block entity.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class AbstractChestBlock<E extends BlockEntity> extends BaseEntityBlock {
	protected final Supplier<BlockEntityType<? extends E>> blockEntityType;

	protected AbstractChestBlock(BlockBehaviour.Properties properties, Supplier<BlockEntityType<? extends E>> blockEntityType) {
		super(properties);
		this.blockEntityType = blockEntityType;
	}
}
