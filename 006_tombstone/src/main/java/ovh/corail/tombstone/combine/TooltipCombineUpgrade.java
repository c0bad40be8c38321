package ovh.corail.tombstone.combine;

import net.minecraft.world.inventory.tooltip.TooltipComponent;

/**
 * The tooltip image of an item upgraded by combining: a row of its upgrades.
 */
public record TooltipCombineUpgrade(CombineUpgrade[] combinations) implements TooltipComponent {
}
