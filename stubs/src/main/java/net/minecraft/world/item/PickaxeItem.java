// Stand-in for Minecraft's PickaxeItem: a tool of a tier that digs as a pickaxe (NeoForge's item ability).
package net.minecraft.world.item;

import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

/**
 * Not a DiggerItem as in the game: no mining speed here.
 */
public class PickaxeItem extends TieredItem {
	public PickaxeItem(Tier tier, Item.Properties properties) {
		super(tier, properties);
	}

	@Override
	public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
		return itemAbility == ItemAbilities.PICKAXE_DIG;
	}
}
