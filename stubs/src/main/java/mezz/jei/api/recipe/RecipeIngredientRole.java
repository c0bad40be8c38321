// Stand-in for the JEI mod's RecipeIngredientRole: whether a slot of a recipe takes or gives.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
	INPUT,
	OUTPUT
}
