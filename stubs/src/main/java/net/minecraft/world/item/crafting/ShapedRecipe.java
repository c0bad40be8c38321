// Stand-in for Minecraft's ShapedRecipe: a crafting recipe's pattern and the stack it makes.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class ShapedRecipe {
	final ShapedRecipePattern pattern;
	final ItemStack result;

	public ShapedRecipe(ShapedRecipePattern pattern, ItemStack result) {
		this.pattern = pattern;
		this.result = result;
	}
}
