// Stand-in for the JEI mod's runtime: loads the plugins (classes marked JeiPlugin) while JEI is loaded, keeps their categories and recipes, and lays out and draws a recipe as the recipe screen shows it.
package mezz.jei.library.runtime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.fml.ModList;

import standin.ModLoader;

public class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IJeiHelpers, IGuiHelper {
	public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
	public final Map<RecipeType<?>, List<?>> recipes = new LinkedHashMap<>();

	/** JEI's start: each plugin registers its categories, then each its recipes; none without JEI. */
	public static JeiRuntime start() throws ReflectiveOperationException {
		if (!ModList.get().isLoaded("jei")) {
			return null;
		}
		JeiRuntime runtime = new JeiRuntime();
		List<IModPlugin> plugins = new ArrayList<>();
		for (String plugin : ModLoader.annotated("Lmezz/jei/api/JeiPlugin;")) {
			plugins.add((IModPlugin) Class.forName(plugin).getDeclaredConstructor().newInstance());
		}
		plugins.forEach(plugin -> plugin.registerCategories(runtime));
		plugins.forEach(plugin -> plugin.registerRecipes(runtime));
		return runtime;
	}

	@Override
	public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
		Arrays.stream(recipeCategories).forEach(category -> categories.put(category.getRecipeType(), category));
	}

	@Override
	public IJeiHelpers getJeiHelpers() {
		return this;
	}

	@Override
	public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipeList) {
		// A second call for the same type replaces the earlier list, where JEI adds to it.
		recipes.put(recipeType, recipeList);
	}

	@Override
	public IGuiHelper getGuiHelper() {
		return this;
	}

	@Override
	public IDrawableBuilder drawableBuilder(ResourceLocation resourceLocation, int u, int v, int width, int height) {
		// Only the width is kept and setTextureSize does nothing; JEI's builder uses u, v, height
		// and the texture size to cut the drawn region.
		return new IDrawableBuilder() {
			@Override
			public IDrawableBuilder setTextureSize(int textureWidth, int textureHeight) {
				return this;
			}

			@Override
			public IDrawable build() {
				return drawable(width);
			}
		};
	}

	/** An ingredient is drawn as a 16 by 16 icon. */
	@Override
	public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
		return drawable(16);
	}

	private static IDrawable drawable(int width) {
		return new IDrawable() {
			@Override
			public int getWidth() {
				return width;
			}

		};
	}

	/** A slot of a laid out recipe: its role, its place and the stacks it shows in turn. */
	public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
		@Override
		public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
			stacks.addAll(Arrays.asList(ingredient.getItems()));
			return this;
		}

		@Override
		public IRecipeSlotBuilder addItemStack(ItemStack stack) {
			stacks.add(stack);
			return this;
		}
	}

	/** The slots the recipe's category places, as the recipe screen shows them. */
	@SuppressWarnings("unchecked")
	public <T> List<Slot> layout(RecipeType<T> recipeType, T recipe) {
		List<Slot> slots = new ArrayList<>();
		IRecipeLayoutBuilder builder = (role, x, y) -> {
			Slot slot = new Slot(role, x, y, new ArrayList<>());
			slots.add(slot);
			return slot;
		};
		((IRecipeCategory<T>) categories.get(recipeType)).setRecipe(builder, recipe, new IFocusGroup() {
		});
		return slots;
	}

	/** What the category draws over the recipe. */
	@SuppressWarnings("unchecked")
	public <T> void draw(RecipeType<T> recipeType, T recipe, GuiGraphics guiGraphics) {
		((IRecipeCategory<T>) categories.get(recipeType)).draw(recipe, new IRecipeSlotsView() {
		}, guiGraphics, 0.0, 0.0);
	}
}
