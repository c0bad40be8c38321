package net.zennerio.blockfactorysbosses.block;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The infernal dragon's skull, also worn on the head as the game's skulls are (see AttributesModifier). */
public class DragonSkullBlock extends Block implements Equipable {
	public DragonSkullBlock() {
		super(BlockBehaviour.Properties.of());
	}

	@Override
	public EquipmentSlot getEquipmentSlot() {
		// Returning HEAD equips the item in the helmet slot rather than a hand.
		return EquipmentSlot.HEAD;
	}
}
