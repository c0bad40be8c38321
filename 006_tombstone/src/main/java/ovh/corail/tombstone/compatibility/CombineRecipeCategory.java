/*
 * Tells the JEI recipe viewer how to show combine recipes: a 108 by 18 background strip, an item
 * icon, a title from the language keys and three slots in one row. JEI calls setRecipe to place
 * the two inputs and the output on that strip. It then calls draw each frame to overlay a mouse
 * sprite that switches between two states as system time advances.
 */
package ovh.corail.tombstone.compatibility;

import javax.annotation.ParametersAreNonnullByDefault;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import ovh.corail.tombstone.combine.CombineRecipe;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.RenderHelper;
import ovh.corail.tombstone.helper.TimeHelper;
import ovh.corail.tombstone.item.ItemAdvancement;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public final class CombineRecipeCategory implements IRecipeCategory<CombineRecipe> {
    /**
     * The image must be 108 by 18, matching the region and texture size given below, for the whole
     * image to map onto the strip.
     */
    private static final ResourceLocation COMBINE_RECIPE = ResourceLocation.fromNamespaceAndPath("tombstone", "textures/gui/combine_recipe.png");
    private final RecipeType<CombineRecipe> recipeType;
    private final IDrawable background;
    private final IDrawable icon;

    CombineRecipeCategory(RecipeType<CombineRecipe> recipeType, IGuiHelper guiHelper) {
        this.recipeType = recipeType;
        this.background = guiHelper.drawableBuilder(COMBINE_RECIPE, 0, 0, 108, 18).setTextureSize(108, 18).build();
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, ItemAdvancement.IconType.COMBINATION.getItemStack());
    }

    @Override
    public RecipeType<CombineRecipe> getRecipeType() {
        return recipeType;
    }

    @Override
    public Component getTitle() {
        return LangKey.MESSAGE_COMBINE_IN_INVENTORY.getText();
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder recipeLayoutBuilder, CombineRecipe recipe, IFocusGroup focuses) {
        // Slots sit on the 18 pixel high strip at x 1, 37 and 91 with y 1. Each input slot takes
        // every ingredient in its list, and JEI cycles through them when there are several.
        recipeLayoutBuilder.addSlot(RecipeIngredientRole.INPUT, 1,1).addIngredients(recipe.combineOn());
        recipeLayoutBuilder.addSlot(RecipeIngredientRole.INPUT,37,1).addIngredients(recipe.combined());
        recipeLayoutBuilder.addSlot(RecipeIngredientRole.OUTPUT,91,1).addItemStack(recipe.result().get());
    }

    @Override
    public void draw(CombineRecipe recipe, IRecipeSlotsView iRecipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // The sprite is drawn at x 17, between the first two slots, and y -2, just above the
        // strip. MOUSE_ON is chosen whenever TimeHelper.inIntervalBefore accepts the current time
        // with 2000 and 700; otherwise MOUSE_OFF is drawn.
        if (TimeHelper.inIntervalBefore(TimeHelper.systemTime(), 2000, 700)) {
            RenderHelper.Sprites.MOUSE_ON.render(guiGraphics, 17, -2);
        } else {
            RenderHelper.Sprites.MOUSE_OFF.render(guiGraphics, 17, -2);
        }
    }
}
