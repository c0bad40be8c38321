/*
 * Reads the "icon_index" number from an item stack's custom data; a stack with no custom data
 * falls back to an empty tag.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class AchievementIconsPropertyValueProviderProcedure {
	public static double execute(ItemStack itemstack) {
		return itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("icon_index");
	}
}
