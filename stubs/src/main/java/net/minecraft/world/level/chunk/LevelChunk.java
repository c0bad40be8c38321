// Stand-in for Minecraft's LevelChunk: the block entities of a level in one chunk, and the tickers of block entities as the level keeps them.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import java.util.Map;

public class LevelChunk {
	/** A block entity with the ticker of its block: it ticks while the block entity is in its level with the state that made it. */
	public static class BoundTickingBlockEntity<T extends BlockEntity> implements TickingBlockEntity {
		public final T blockEntity;
		public final BlockEntityTicker<T> ticker;

		public BoundTickingBlockEntity(T blockEntity, BlockEntityTicker<T> ticker) {
			this.blockEntity = blockEntity;
			this.ticker = ticker;
		}

		@Override
		public void tick() {
			// Tests the entity's stored state, while Minecraft reads the chunk's state at the
			// position and checks the chunk is ticking.
			if (!blockEntity.isRemoved() && blockEntity.getType().isValid(blockEntity.getBlockState())) {
				ticker.tick(blockEntity.getLevel(), blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity);
			}
		}

		@Override
		public boolean isRemoved() {
			return blockEntity.isRemoved();
		}

		@Override
		public BlockPos getPos() {
			return blockEntity.getBlockPos();
		}
	}

	/** The ticker the level holds, which a new ticker of the same place may replace. */
	public static class RebindableTickingBlockEntityWrapper implements TickingBlockEntity {
		public TickingBlockEntity ticker;

		public RebindableTickingBlockEntityWrapper(TickingBlockEntity ticker) {
			this.ticker = ticker;
		}

		@Override
		public void tick() {
			ticker.tick();
		}

		@Override
		public boolean isRemoved() {
			return ticker.isRemoved();
		}

		@Override
		public BlockPos getPos() {
			return ticker.getPos();
		}
	}

	private final Map<BlockPos, BlockEntity> blockEntities;

	/** A chunk of a level, with the block entities the level holds in it. */
	public LevelChunk(Map<BlockPos, BlockEntity> blockEntities) {
		this.blockEntities = blockEntities;
	}

	public Map<BlockPos, BlockEntity> getBlockEntities() {
		return blockEntities;
	}
}
