/*
 * Supplies the dyeing tooltip. The first icon cycles through the dye tag, and the second shows the
 * result stack coloured by the current dye through the given function. The title and both colours
 * are fixed.
 */
package ovh.corail.tombstone.combine;

import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.Tags;

import ovh.corail.tombstone.helper.LangKey;

public final class TooltipDyeable implements ITooltipCombineSimple {
    private final CyclableIngredient ingredient;
    private final ItemStack result;
    private final BiFunction<ItemStack, DyeItem, ItemStack> resultWithDye;

    public TooltipDyeable(ItemStack result, BiFunction<ItemStack, DyeItem, ItemStack> resultWithDye) {
        ingredient = new CyclableIngredient(Tags.Items.DYES);
        this.result = result;
        this.resultWithDye = resultWithDye;
    }

    @Override
    public ItemStack getFirstStack() {
        return ingredient.get();
    }

    @Override
    public ItemStack getSecondStack() {
        // The function receives a copy of result, so the stored stack is never passed to it. If
        // the current stack is not a DyeItem, such as the empty stack from an empty tag, the plain
        // result is shown.
        return getFirstStack().getItem() instanceof DyeItem dye ? resultWithDye.apply(result.copy(), dye) : result;
    }

    @Override
    public Component getTitle() {
        return LangKey.MESSAGE_DYEABLE.getText();
    }

    @Override
    public int getTitleColor() {
        return -4368897;
    }

    @Override
    public int getBorderColor() {
        return -9366101;
    }
}
