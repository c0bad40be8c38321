/*
 * A plain block with default properties and no behaviour of its own.
 */
package net.mcreator.objetsinutiles.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CactusSecBlock extends Block {
	public CactusSecBlock() {
		super(BlockBehaviour.Properties.of());
	}
}
