// Stand-in for Minecraft's Stats: the kinds of statistics and the custom statistics the parts name.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
	public static final StatType<ResourceLocation> CUSTOM = new StatType<>();
	public static final ResourceLocation TIME_SINCE_REST = ResourceLocation.withDefaultNamespace("time_since_rest");

	public static final StatType<Item> ITEM_USED = new StatType<>();
}
