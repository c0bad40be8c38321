// Stand-in for Minecraft's EmptyLootItem: an entry that gives nothing, so that a pool's roll may give nothing.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class EmptyLootItem extends LootPoolSingletonContainer {
	public static final MapCodec<EmptyLootItem> CODEC = RecordCodecBuilder.mapCodec(instance -> singletonFields(instance).apply(instance, EmptyLootItem::new));

	private EmptyLootItem(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
		super(weight, quality, conditions, functions);
	}

	public static LootPoolSingletonContainer.Builder<?> emptyItem() {
		return new Builder();
	}

	@Override
	public String getType() {
		return "minecraft:empty";
	}

	@Override
	protected void createItemStack(Consumer<ItemStack> output, LootContext context) {
	}

	private static class Builder extends LootPoolSingletonContainer.Builder<Builder> {
		@Override
		protected Builder getThis() {
			return this;
		}

		@Override
		public LootPoolEntryContainer build() {
			return new EmptyLootItem(weight, quality, getConditions(), getFunctions());
		}
	}
}
