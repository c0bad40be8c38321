// Stand-in for Minecraft's PickaxeItem: a tool that digs as a pickaxe (NeoForge's item ability).
package net.minecraft.world.item;

import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

public class PickaxeItem extends Item {
	public PickaxeItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
		return itemAbility == ItemAbilities.PICKAXE_DIG;
	}
}
