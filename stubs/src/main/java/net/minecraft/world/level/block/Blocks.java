// Stand-in for Minecraft's Blocks: the vanilla blocks, registered under minecraft.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class Blocks {
	/**
	 * Every block gets bare default properties here, with none of Minecraft's hardness or sounds.
	 */
	public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));

	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
	}

	public static final Block ICE = register("ice", new Block(BlockBehaviour.Properties.of()));
	public static final Block PACKED_ICE = register("packed_ice", new Block(BlockBehaviour.Properties.of()));
	public static final Block BLUE_ICE = register("blue_ice", new Block(BlockBehaviour.Properties.of()));
	public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));

	public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of(), () -> BlockEntityType.CHEST));
	public static final Block SUSPICIOUS_SAND = register("suspicious_sand", new BrushableBlock(BlockBehaviour.Properties.of()));
	public static final Block COBWEB = register("cobweb", new WebBlock(BlockBehaviour.Properties.of()));

	/**
	 * A plain Block here; Minecraft's GrassBlock spreads and takes bone meal.
	 */
	public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of()));
	public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of()));
	public static final Block DANDELION = register("dandelion", new FlowerBlock(BlockBehaviour.Properties.of()));
}
