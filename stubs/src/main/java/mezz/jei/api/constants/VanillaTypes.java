// Stand-in for the JEI mod's VanillaTypes: the game's kinds of ingredients.
package mezz.jei.api.constants;

import mezz.jei.api.ingredients.IIngredientType;

import net.minecraft.world.item.ItemStack;

public class VanillaTypes {
	public static final IIngredientType<ItemStack> ITEM_STACK = new IIngredientType<>() {
	};
}
