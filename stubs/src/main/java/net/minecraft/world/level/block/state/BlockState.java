// Stand-in for Minecraft's BlockState: a block as it stands in the world.
package net.minecraft.world.level.block.state;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.entity.Entity;

public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public boolean is(Block other) {
		return block == other;
	}

	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
		return block.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
	}

	private final Map<Property<?>, Comparable<?>> values = new HashMap<>();

	/** The state with the property at the value; the block stays the same. */
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		// Any property is accepted and a new state is built on each call, unlike Minecraft, which
		// returns a shared state from the block's table and throws for a property the block does
		// not have.
		BlockState state = new BlockState(block);
		state.values.putAll(values);
		state.values.put(property, value);
		return state;
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		// A property the state lacks gives null in this stub, unlike Minecraft, which throws an
		// IllegalArgumentException.
		return (T) values.get(property);
	}

	public boolean is(TagKey<Block> tag) {
		return BuiltInRegistries.BLOCK.wrapAsHolder(block).is(tag);
	}

	/** Only air is replaced by what is placed into it. */
	public boolean canBeReplaced() {
		return block == Blocks.AIR;
	}

	public boolean canSurvive(LevelReader level, BlockPos pos) {
		return block.canSurvive(this, level, pos);
	}

	public VoxelShape getCollisionShape(LevelReader level, BlockPos pos) {
		// Every block but air collides as a full cube here, whereas in Minecraft the shape comes
		// from the block and its state.
		return block == Blocks.AIR ? Shapes.empty() : Shapes.block();
	}

	/** The stand-in's blocks hold no fluid. */
	public FluidState getFluidState() {
		return Fluids.EMPTY.defaultFluidState();
	}

	/** A state of the block with the values of its properties. */
	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		this(block);
		this.values.putAll(values);
	}

	public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		block.onPlace(this, level, pos, oldState, movedByPiston);
	}

	public BlockState updateShape(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		return block.updateShape(this, direction, neighborState, level, pos, neighborPos);
	}

	public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hitResult) {
		return block.useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult);
	}

	public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		block.onRemove(this, level, pos, newState, movedByPiston);
	}

	public boolean hasBlockEntity() {
		return block instanceof EntityBlock;
	}

	public float getDestroyProgress(Player player, BlockGetter level, BlockPos pos) {
		return block.getDestroyProgress(this, player, level, pos);
	}

	public boolean canHarvestBlock(BlockGetter level, BlockPos pos, Player player) {
		return block.canHarvestBlock(this, level, pos, player);
	}

	public boolean onDestroyedByPlayer(Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
		return block.onDestroyedByPlayer(this, level, pos, player, willHarvest, fluid);
	}

	public boolean isAir() {
		return block == Blocks.AIR;
	}

	/** An entity is inside the block. */
	public void entityInside(Level level, BlockPos pos, Entity entity) {
		block.entityInside(this, level, pos, entity);
	}
}
