/*
 * Registers one JEI recipe category for the combinations made in the inventory. It fills the
 * category by scanning the item registry for items that implement ICombineCraft, each of which
 * supplies its own CombineRecipe list. COMBINE is the key that ties the category to those recipes.
 */
package ovh.corail.tombstone.compatibility;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import ovh.corail.tombstone.combine.CombineRecipe;
import ovh.corail.tombstone.item.ICombineCraft;

/**
 * JEI shows the combinations in the inventory as recipes of their own category.
 */
@JeiPlugin
public final class IntegrationJEI implements IModPlugin {
    /**
     * The same type is given to the category and to addRecipes, which is how JEI matches the
     * recipes to the category.
     */
    static final RecipeType<CombineRecipe> COMBINE = RecipeType.create("tombstone", "combine", CombineRecipe.class);

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("tombstone", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new CombineRecipeCategory(COMBINE, registration.getJeiHelpers().getGuiHelper()));
    }

    /**
     * The combinations of every item combined on in the inventory.
     */
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Items are visited in registry order and their lists are joined into one, so an item
        // whose list is empty adds nothing.
        List<CombineRecipe> recipes = BuiltInRegistries.ITEM.stream().filter(ICombineCraft.class::isInstance).map(ICombineCraft.class::cast).flatMap(item -> item.getCombineRecipes().stream()).toList();
        registration.addRecipes(COMBINE, recipes);
    }
}
