// Stand-in for Minecraft's CriteriaTriggers: the game's own advancement triggers.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.LootTableTrigger;

public class CriteriaTriggers {
	public static final LootTableTrigger GENERATE_LOOT = new LootTableTrigger();
}
