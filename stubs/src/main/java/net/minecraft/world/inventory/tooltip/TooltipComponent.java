// Stand-in for Minecraft's TooltipComponent: the data of an image drawn in an item's tooltip.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
