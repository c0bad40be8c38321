// Stand-in for Minecraft's LeavesBlock: leaves, which decay unless persistent.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LeavesBlock extends Block {
	/**
	 * Not added to the block's states here, unlike Minecraft's.
	 */
	public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");

	public LeavesBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}
}
