/*
 * Creates the block registry for the "objets_inutiles" namespace and queues two blocks on it;
 * their holders return the real blocks only after NeoForge has run block registration.
 */
package net.mcreator.objetsinutiles.init;

import net.mcreator.objetsinutiles.block.CactusSecBlock;
import net.mcreator.objetsinutiles.block.FletchingWorkbenchBlock;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ObjetsInutilesModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("objets_inutiles");
	/**
	 * Constructor references act as suppliers, so each block is built during registration, not
	 * when this class loads.
	 */
	public static final DeferredBlock<Block> CACTUS_SEC = REGISTRY.register("cactus_sec", CactusSecBlock::new);
	public static final DeferredBlock<Block> FLETCHING_WORKBENCH = REGISTRY.register("fletching_workbench", FletchingWorkbenchBlock::new);
}
