// Stand-in for NeoForge's IBrewingRecipe: a brewing stand recipe of a mod, from an input potion and an ingredient.
package net.neoforged.neoforge.common.brewing;

import net.minecraft.world.item.ItemStack;

public interface IBrewingRecipe {
	boolean isInput(ItemStack input);

	boolean isIngredient(ItemStack ingredient);

	/** The result, or an empty stack when the recipe does not apply. */
	ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
