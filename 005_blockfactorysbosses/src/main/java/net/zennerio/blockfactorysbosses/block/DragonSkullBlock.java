package net.zennerio.blockfactorysbosses.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The infernal dragon's skull, also worn as a helmet (see AttributesModifier). */
public class DragonSkullBlock extends Block {
	public DragonSkullBlock() {
		super(BlockBehaviour.Properties.of());
	}
}
