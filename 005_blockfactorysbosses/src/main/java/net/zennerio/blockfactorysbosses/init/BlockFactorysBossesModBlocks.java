/*
 * Reserves the ids of the mod's five blocks in a deferred block register keyed by the mod id, and
 * keeps one typed handle per block. The registry builds each block from its constructor reference
 * only when the register runs, so get() on a handle has no value before then.
 * BlockFactorysBossesModItems reads each handle's id to give every block a matching item.
 */
package net.zennerio.blockfactorysbosses.init;

import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zennerio.blockfactorysbosses.BlockFactorysBossesMod;
import net.zennerio.blockfactorysbosses.block.CorpseBlock;
import net.zennerio.blockfactorysbosses.block.DragonSkullBlock;
import net.zennerio.blockfactorysbosses.block.PrisonDoorBlock;
import net.zennerio.blockfactorysbosses.block.TallCandleBlock;
import net.zennerio.blockfactorysbosses.block.TallVaseBlock;

public class BlockFactorysBossesModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks(BlockFactorysBossesMod.MODID);
	public static final DeferredBlock<Block> DRAGON_SKULL = REGISTRY.register("dragon_skull", DragonSkullBlock::new);
	public static final DeferredBlock<Block> TALL_VASE = REGISTRY.register("tall_vase", TallVaseBlock::new);
	public static final DeferredBlock<Block> CORPSE = REGISTRY.register("corpse", CorpseBlock::new);
	public static final DeferredBlock<Block> TALL_CANDLE = REGISTRY.register("tall_candle", TallCandleBlock::new);
	public static final DeferredBlock<Block> PRISON_DOOR = REGISTRY.register("prison_door", PrisonDoorBlock::new);
}
