// Stand-in for Minecraft's LootTable: the pools rolled for a chest, a mob's drops, a gift; NeoForge lets mods name it and add pools.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class LootTable {
	public static final LootTable EMPTY = new LootTable();
	private final List<LootPool> pools = new ArrayList<>();
	private ResourceLocation lootTableId;

	public static Builder lootTable() {
		return new Builder();
	}

	/** NeoForge's: the id the table was loaded under. */
	public void setLootTableId(ResourceLocation id) {
		lootTableId = id;
	}

	/** NeoForge's: a pool added to the loaded table. */
	public void addPool(LootPool pool) {
		// A second pool of the same name is added here; NeoForge throws instead.
		pools.add(pool);
	}

	/** NeoForge's: the pool of the name, or null. */
	public LootPool getPool(String name) {
		return pools.stream().filter(pool -> name.equals(pool.getName())).findFirst().orElse(null);
	}

	/** Rolls each pool with the parameters; the empty stacks are left out. */
	public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
		ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
		LootContext context = new LootContext(params, RandomSource.create());
		for (LootPool pool : pools) {
			pool.addRandomItems(items::add, context);
		}
		return items;
	}

	public static class Builder {
		public LootTable build() {
			return new LootTable();
		}
	}
}
