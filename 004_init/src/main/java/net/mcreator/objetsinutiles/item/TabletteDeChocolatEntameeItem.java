/*
 * A food item that stacks to 64 and restores four hunger points, with saturation modifier 0.3.
 */
package net.mcreator.objetsinutiles.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class TabletteDeChocolatEntameeItem extends Item {
	public TabletteDeChocolatEntameeItem() {
		super(new Item.Properties().stacksTo(64).food((new FoodProperties.Builder()).nutrition(4).saturationModifier(0.3f).build()));
	}
}
