// Stand-in for Minecraft's ShapedRecipe: a crafting recipe's pattern and the stack it makes.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class ShapedRecipe {
	ShapedRecipePattern pattern;
	ItemStack result;
}
