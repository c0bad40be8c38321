// Stand-in for Minecraft's BuiltInLootTables: the ids of the vanilla loot tables the server loads (a part of the vanilla chests, and the gameplay tables the parts name).
package net.minecraft.world.level.storage.loot;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class BuiltInLootTables {
	private static final Set<ResourceKey<LootTable>> LOCATIONS = new LinkedHashSet<>();
	public static final ResourceKey<LootTable> SPAWN_BONUS_CHEST = register("chests/spawn_bonus_chest");
	public static final ResourceKey<LootTable> SIMPLE_DUNGEON = register("chests/simple_dungeon");
	public static final ResourceKey<LootTable> ABANDONED_MINESHAFT = register("chests/abandoned_mineshaft");
	public static final ResourceKey<LootTable> DESERT_PYRAMID = register("chests/desert_pyramid");
	public static final ResourceKey<LootTable> VILLAGE_WEAPONSMITH = register("chests/village/village_weaponsmith");
	public static final ResourceKey<LootTable> FISHING_JUNK = register("gameplay/fishing/junk");
	public static final ResourceKey<LootTable> CAT_MORNING_GIFT = register("gameplay/cat_morning_gift");
	public static final ResourceKey<LootTable> SNIFFER_DIGGING = register("gameplay/sniffer_digging");

	private static ResourceKey<LootTable> register(String path) {
		ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace(path));
		LOCATIONS.add(key);
		return key;
	}

	/**
	 * Holds only the eight tables declared here, whereas Minecraft's set lists every vanilla loot
	 * table.
	 */
	public static Set<ResourceKey<LootTable>> all() {
		return Collections.unmodifiableSet(LOCATIONS);
	}
}
