// Stand-in for Minecraft's DataComponents: the vanilla item data components.
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;

public class DataComponents {
	public static final DataComponentType<Integer> MAX_STACK_SIZE = DataComponentType.<Integer>builder().build();
	public static final DataComponentType<Integer> MAX_DAMAGE = DataComponentType.<Integer>builder().build();
	public static final DataComponentType<Integer> DAMAGE = DataComponentType.<Integer>builder().build();
	public static final DataComponentType<FoodProperties> FOOD = DataComponentType.<FoodProperties>builder().build();
}
