// Stand-in for Minecraft's ShapedRecipePattern: the grid of ingredients of a shaped recipe.
package net.minecraft.world.item.crafting;

import java.util.List;

public record ShapedRecipePattern(int width, int height, List<Ingredient> ingredients) {
}
