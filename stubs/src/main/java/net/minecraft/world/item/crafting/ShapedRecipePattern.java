// Stand-in for Minecraft's ShapedRecipePattern: the grid of ingredients of a shaped recipe (only the recipe accessor names the type).
package net.minecraft.world.item.crafting;

public class ShapedRecipePattern {
}
