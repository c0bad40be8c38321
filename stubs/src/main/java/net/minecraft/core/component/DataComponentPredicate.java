// Stand-in for Minecraft's DataComponentPredicate: the data components a stack must have; the empty one asks for none.
package net.minecraft.core.component;

import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class DataComponentPredicate {
	public static final DataComponentPredicate EMPTY = new DataComponentPredicate(Map.of());
	private final Map<DataComponentType<?>, Object> expected;

	private DataComponentPredicate(Map<DataComponentType<?>, Object> expected) {
		this.expected = expected;
	}

	public boolean test(ItemStack stack) {
		return expected.entrySet().stream().allMatch(entry -> entry.getValue().equals(stack.get(entry.getKey())));
	}
}
