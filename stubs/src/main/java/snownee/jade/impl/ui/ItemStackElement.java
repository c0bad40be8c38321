// Stand-in for the Jade mod's ItemStackElement: an item's icon in a tooltip.
package snownee.jade.impl.ui;

import net.minecraft.world.item.ItemStack;

import snownee.jade.api.ui.IElement;

public class ItemStackElement extends Element {
	private final ItemStack stack;

	private ItemStackElement(ItemStack stack) {
		this.stack = stack;
	}

	public static IElement of(ItemStack stack) {
		return new ItemStackElement(stack);
	}

	/** The name of the item. */
	@Override
	public String getMessage() {
		return stack.getHoverName().getString();
	}
}
