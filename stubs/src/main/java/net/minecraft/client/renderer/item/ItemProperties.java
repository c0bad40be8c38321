// Stand-in for Minecraft's ItemProperties: the properties of each item, by name, that its model's overrides test.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
	private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

	public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
		PROPERTIES.computeIfAbsent(item, key -> new HashMap<>()).put(name, property);
	}

	/** The property of the stack's item, or null. */
	public static ItemPropertyFunction getProperty(ItemStack stack, ResourceLocation name) {
		// Only per-item ones here; the game also checks generic properties.
		return PROPERTIES.getOrDefault(stack.getItem(), Map.of()).get(name);
	}
}
