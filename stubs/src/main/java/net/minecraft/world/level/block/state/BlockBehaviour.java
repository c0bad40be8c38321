// Stand-in for Minecraft's BlockBehaviour: what a block does when a player uses it, and its properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.LevelReader;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}

	public static class Properties {
		public static Properties of() {
			return new Properties();
		}

		private float destroyTime;
		private float explosionResistance;

		public Properties strength(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = Math.max(0, explosionResistance);
			return this;
		}

		private MapColor mapColor = MapColor.NONE;
		private SoundType soundType = SoundType.STONE;

		public Properties mapColor(MapColor mapColor) {
			this.mapColor = mapColor;
			return this;
		}

		public Properties sound(SoundType soundType) {
			this.soundType = soundType;
			return this;
		}
	}

	/** Whether the block may stand at the place; a block may stand anywhere unless it says otherwise. */
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		return true;
	}

	/** On the server, after the state was set where another stood. */
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
	}

	/** The state that stays after the neighbour on the side changed (the same unless the block says otherwise). */
	protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		return state;
	}

	/** A player's use of the held stack on the block; by default the block is then used without it. */
	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
	}

	/** On the server, after another block replaced this one: a block entity of the old block leaves. */
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		if (state.hasBlockEntity() && !state.is(newState.getBlock())) {
			level.removeBlockEntity(pos);
		}
	}

	/** The part of the block a player breaks each tick: its tool's speed over the hardness, slower when it cannot harvest it; none for an unbreakable block. */
	protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
		if (properties.destroyTime < 0) {
			return 0F;
		}
		return player.getDestroySpeed(state) / properties.destroyTime / (state.canHarvestBlock(level, pos, player) ? 30F : 100F);
	}

	/** NeoForge's: whether the player's break gives the block's drops. */
	public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
		// Always true here; NeoForge's asks whether the player's tool suits a block that needs
		// one.
		return true;
	}

	/** NeoForge's: the player broke the block; it leaves its place to the fluid it held. True when it is gone. */
	public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
		// The fluid is ignored here: air always goes in, unlike NeoForge's, which places the
		// fluid's block.
		return level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
	}

	/** An entity stands inside the block. */
	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
	}
}
