package ovh.corail.tombstone.combine;

import java.util.function.BooleanSupplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * A combination in the inventory: an ingredient (one item, or any item of a tag) added to the
 * combining item gives the result, while the check says it is enabled.
 */
public class CombineCraft {
    private final CyclableIngredient ingredient;
    private final ItemStack result;
    /**
     * Asked on every call, so a config change turns the combination on or off without building it
     * again.
     */
    private final BooleanSupplier supplierEnabled;

    public CombineCraft(ItemStack ingredient, ItemStack result, BooleanSupplier supplierEnabled) {
        this(new CyclableIngredient(ingredient), result, supplierEnabled);
    }

    public CombineCraft(TagKey<Item> ingredient, ItemStack result, BooleanSupplier supplierEnabled) {
        this(new CyclableIngredient(ingredient), result, supplierEnabled);
    }

    /**
     * Both public constructors meet here; the result stack is kept as given.
     */
    private CombineCraft(CyclableIngredient ingredient, ItemStack result, BooleanSupplier supplierEnabled) {
        this.ingredient = ingredient;
        this.result = result;
        this.supplierEnabled = supplierEnabled;
    }

    public boolean isEnabled() {
        return supplierEnabled.getAsBoolean();
    }

    public boolean isIngredient(ItemStack stack) {
        return ingredient.isIngredient(stack);
    }

    /**
     * The same stack on each call, so a caller that changes it changes this combination's result.
     */
    public ItemStack result() {
        return result;
    }

    /**
     * The ingredient shown, cycling through the tag of a tag ingredient.
     */
    public ItemStack added() {
        return ingredient.get();
    }

    public Ingredient ingredient() {
        return ingredient.asIngredient();
    }
}
