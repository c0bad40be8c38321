// Stand-in for Minecraft's LootItem: an entry that gives a stack of one item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {
	public static final MapCodec<LootItem> CODEC = RecordCodecBuilder.mapCodec(instance -> singletonFields(instance)
			.and(BuiltInRegistries.ITEM.byNameCodec().fieldOf("name").forGetter(entry -> entry.item)).apply(instance, LootItem::new));
	private final Item item;

	private LootItem(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions, Item item) {
		super(weight, quality, conditions, functions);
		this.item = item;
	}

	public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
		return new Builder(item.asItem());
	}

	@Override
	public String getType() {
		return "minecraft:item";
	}

	@Override
	protected void createItemStack(Consumer<ItemStack> output, LootContext context) {
		output.accept(new ItemStack(item));
	}

	private static class Builder extends LootPoolSingletonContainer.Builder<Builder> {
		private final Item item;

		Builder(Item item) {
			this.item = item;
		}

		@Override
		protected Builder getThis() {
			return this;
		}

		@Override
		public LootPoolEntryContainer build() {
			return new LootItem(weight, quality, getConditions(), getFunctions(), item);
		}
	}
}
