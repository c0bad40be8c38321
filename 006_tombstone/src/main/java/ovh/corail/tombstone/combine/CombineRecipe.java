package ovh.corail.tombstone.combine;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * A combination as a recipe viewer shows it: the item combined on, the item added and the result.
 */
public record CombineRecipe(Ingredient combineOn, Ingredient combined, Supplier<ItemStack> result) {
}
