package ovh.corail.tombstone.combine;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/**
 * A tooltip image of two stacks under a title: what is added, and what it gives.
 */
public interface ITooltipCombineSimple extends TooltipComponent {
    /**
     * The first stack is what is added and the second what it gives, drawn in that order.
     */
    ItemStack getFirstStack();

    ItemStack getSecondStack();

    Component getTitle();

    int getTitleColor();

    int getBorderColor();
}
