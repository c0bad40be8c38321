/*
 * A fire-resistant shield with 750 durability, repairable with netherite scrap or a dragon bone.
 */
package net.zennerio.blockfactorysbosses.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModItems;

public class DragonGuardShieldItem extends ShieldItem {
	public DragonGuardShieldItem() {
		super(new Item.Properties().durability(750).fireResistant());
	}

	@Override
	public boolean isValidRepairItem(ItemStack itemstack, ItemStack repairitem) {
		// A new two-item ingredient is built on each call and tested against the offered repair
		// stack.
		return Ingredient.of(new ItemStack(Items.NETHERITE_SCRAP),
				new ItemStack(BlockFactorysBossesModItems.DRAGON_BONE.get())).test(repairitem);
	}
}
