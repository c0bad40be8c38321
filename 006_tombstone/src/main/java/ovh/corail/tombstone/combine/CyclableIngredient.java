/*
 * Wraps either one fixed item stack or an item tag behind a common interface. It yields a display
 * stack, a membership test and an Ingredient. Tag-backed instances cycle through the tag's entries
 * over time, while fixed ones always show the same stack.
 */
package ovh.corail.tombstone.combine;

import it.unimi.dsi.fastutil.longs.Long2ObjectFunction;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import ovh.corail.tombstone.helper.TimeHelper;

class CyclableIngredient {
    private final Long2ObjectFunction<ItemStack> cyclableIngredient;
    private final Predicate<ItemStack> isIngredient;
    private final Supplier<Ingredient> supplierIngredient;
    private final boolean cycling;

    CyclableIngredient(ItemStack stack) {
        cyclableIngredient = time -> stack;
        // Matches by item only, so any stack of the same item counts regardless of its count or
        // components.
        isIngredient = aStack -> aStack.is(stack.getItem());
        supplierIngredient = () -> Ingredient.of(stack);
        cycling = false;
    }

    CyclableIngredient(TagKey<Item> tagKey) {
        cyclableIngredient = time -> fromTag(time, tagKey);
        isIngredient = aStack -> aStack.is(tagKey);
        supplierIngredient = () -> Ingredient.of(tagKey);
        cycling = true;
    }

    ItemStack fromTag(long time, TagKey<Item> tagKey) {
        return BuiltInRegistries.ITEM.getTag(tagKey).map(holders -> {
            int size = holders.size();
            if (size == 0) {
                return ItemStack.EMPTY;
            }
            // Each entry is shown for 60 time units. With 3 entries, time 130 gives 130 % 180 =
            // 130, then 130 / 60 = 2, which is the third entry. A negative time gives a negative
            // index that the clamp raises to 0. A missing or empty tag yields the empty stack.
            return new ItemStack(holders.get(Mth.clamp((int) ((time % (size * 60L)) / 60), 0, size - 1)));
        }).orElse(ItemStack.EMPTY);
    }

    Ingredient asIngredient() {
        return supplierIngredient.get();
    }

    boolean isIngredient(ItemStack stack) {
        return isIngredient.test(stack);
    }

    ItemStack get() {
        // Fixed stacks ignore time, so 0 is passed. Tag-backed ones use system time divided by 50.
        return cyclableIngredient.apply(cycling ? TimeHelper.systemTime() / 50L : 0L);
    }
}
