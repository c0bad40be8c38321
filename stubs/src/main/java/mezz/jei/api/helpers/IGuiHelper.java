// Stand-in for the JEI mod's IGuiHelper: makes drawables for categories.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.ingredients.IIngredientType;

import net.minecraft.resources.ResourceLocation;

public interface IGuiHelper {
	IDrawableBuilder drawableBuilder(ResourceLocation resourceLocation, int u, int v, int width, int height);

	<V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient);
}
