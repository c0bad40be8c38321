/*
 * Mixin accessor that exposes the result stack and the pattern of a shaped recipe. Code reads them
 * by casting a ShapedRecipe to this interface. Mixin maps each getter to a field named after it,
 * such as getResult to result.
 */
package ovh.corail.tombstone.mixin.accessor;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ShapedRecipe.class)
public interface ShapedRecipeAccessor {

    @Accessor
    ItemStack getResult();

    @Accessor
    ShapedRecipePattern getPattern();
}
