// Stand-in for the JEI mod's RecipeType: a kind of recipe JEI shows, by its id and class.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

public record RecipeType<T>(ResourceLocation getUid) {
	/**
	 * The recipe class is ignored here, unlike JEI, which keeps it.
	 */
	public static <T> RecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) {
		return new RecipeType<>(ResourceLocation.fromNamespaceAndPath(namespace, path));
	}
}
