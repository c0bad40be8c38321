// Stand-in for Minecraft's DataComponentPredicate: the data components a stack must have; the parts only use the empty one, which asks for none.
package net.minecraft.core.component;

public class DataComponentPredicate {
	public static final DataComponentPredicate EMPTY = new DataComponentPredicate();
}
