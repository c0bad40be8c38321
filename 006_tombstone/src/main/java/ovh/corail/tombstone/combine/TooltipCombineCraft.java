package ovh.corail.tombstone.combine;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/**
 * The tooltip image of an item that combines in the inventory: its enabled combinations.
 */
public record TooltipCombineCraft(ItemStack stack, CombineCraft[] combinations) implements TooltipComponent {
    public List<CombineCraft> getEnabledCombinations() {
        // Filtered anew on each call, so a combination turned off in config drops out of the
        // tooltip at once.
        return Arrays.stream(combinations).filter(CombineCraft::isEnabled).toList();
    }
}
