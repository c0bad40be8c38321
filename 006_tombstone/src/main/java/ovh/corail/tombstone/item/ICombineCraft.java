/*
 * Gives each implementing item a lazily built list of combinations that is shared across calls:
 * the first call to getCombinations fills a list through addCombinations and stores it under the
 * item, and every later lookup, the tooltip and the recipe list read that stored list.
 * Implementers must be Item subclasses, or the cast in asSelf throws ClassCastException.
 */
package ovh.corail.tombstone.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.combine.CombineCraft;
import ovh.corail.tombstone.combine.CombineRecipe;
import ovh.corail.tombstone.combine.TooltipCombineCraft;

public interface ICombineCraft {
    /**
     * Keyed by item, so addCombinations runs at most once per item for as long as its entry stays
     * in the map.
     */
    Map<Item, List<CombineCraft>> COMBINATION_MAP = new ConcurrentHashMap<>();

    default Item asSelf() {
        return (Item) this;
    }

    default List<CombineCraft> getCombinations() {
        return COMBINATION_MAP.computeIfAbsent(asSelf(), item -> {
            List<CombineCraft> list = new ArrayList<>();
            addCombinations(list);
            return list;
        });
    }

    void addCombinations(List<CombineCraft> combinations);

    default TooltipComponent createTooltip() {
        return new TooltipCombineCraft(new ItemStack(asSelf()), getCombinations().toArray(new CombineCraft[0]));
    }

    @Nullable
    default CombineCraft getCombination(ItemStack added) {
        // The first combination whose ingredient matches wins, so the order used in
        // addCombinations decides overlaps; null when none match.
        return getCombinations().stream().filter(c -> c.isIngredient(added)).findFirst().orElse(null);
    }

    @Nullable
    default CombineCraft fromResult(Item result) {
        return getCombinations().stream().filter(c -> c.result().is(result)).findFirst().orElse(null);
    }

    default List<CombineRecipe> getCombineRecipes() {
        // The result supplier checks isEnabled each time it is called, so a combination that
        // becomes disabled later yields an empty stack instead of its result.
        return getCombinations().stream().map(c -> new CombineRecipe(Ingredient.of(asSelf()), c.ingredient(), () -> c.isEnabled() ? c.result() : ItemStack.EMPTY)).collect(Collectors.toList());
    }
}
