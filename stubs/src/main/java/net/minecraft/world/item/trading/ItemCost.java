// Stand-in for Minecraft's ItemCost: what a trade asks for: an item, a count, the data it must have, and the stack shown.
package net.minecraft.world.item.trading;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPredicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemCost(Holder<Item> item, int count, DataComponentPredicate components, ItemStack itemStack) {
	public ItemCost(Item item, int count) {
		this(item.builtInRegistryHolder(), count, DataComponentPredicate.EMPTY, new ItemStack(item, count));
	}
}
