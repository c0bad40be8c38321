package net.zennerio.blockfactorysbosses.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zennerio.blockfactorysbosses.BlockFactorysBossesMod;

public class BlockFactorysBossesModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks(BlockFactorysBossesMod.MODID);
	public static final DeferredBlock<Block> DRAGON_SKULL = REGISTRY.register("dragon_skull", () -> new Block(BlockBehaviour.Properties.of()));
	public static final DeferredBlock<Block> TALL_VASE = REGISTRY.register("tall_vase", () -> new Block(BlockBehaviour.Properties.of()));
}
