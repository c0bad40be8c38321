// Stand-in for Minecraft's Containers: drops items into the world.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
	/** The stack, lying where it is dropped. */
	public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
		if (!stack.isEmpty()) {
			// Dropped whole and unmoving; the game splits the stack into pieces thrown at random.
			level.addFreshEntity(new ItemEntity(level, x + 0.5, y + 0.5, z + 0.5, stack.copy()));
			stack.setCount(0);
		}
	}
}
