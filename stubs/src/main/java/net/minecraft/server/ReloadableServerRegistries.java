// Stand-in for Minecraft's ReloadableServerRegistries: the server's data that reloads, here its loot tables.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
	public static class Holder {
		private final Map<ResourceKey<LootTable>, LootTable> lootTables;

		Holder(Map<ResourceKey<LootTable>, LootTable> lootTables) {
			this.lootTables = lootTables;
		}

		/** The table of the key, or the empty table for an unknown key. */
		public LootTable getLootTable(ResourceKey<LootTable> key) {
			return lootTables.getOrDefault(key, LootTable.EMPTY);
		}
	}
}
