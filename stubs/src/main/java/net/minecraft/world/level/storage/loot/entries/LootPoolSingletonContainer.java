// Stand-in for Minecraft's LootPoolSingletonContainer: an entry that gives one stack, picked by its weight, changed by its functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctions;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
	protected final int weight;
	protected final int quality;
	protected final List<LootItemFunction> functions;

	protected LootPoolSingletonContainer(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
		super(conditions);
		this.weight = weight;
		this.quality = quality;
		this.functions = functions;
	}

	/** Weight, quality, conditions and functions, as every such entry saves them. */
	protected static <T extends LootPoolSingletonContainer> Products.P4<RecordCodecBuilder.Mu<T>, Integer, Integer, List<LootItemCondition>, List<LootItemFunction>> singletonFields(RecordCodecBuilder.Instance<T> instance) {
		return instance.group(
				Codec.INT.optionalFieldOf("weight", 1).forGetter(entry -> entry.weight),
				Codec.INT.optionalFieldOf("quality", 0).forGetter(entry -> entry.quality),
				LootItemCondition.DIRECT_CODEC.listOf().optionalFieldOf("conditions", List.of()).forGetter(entry -> entry.conditions),
				LootItemFunctions.ROOT_CODEC.listOf().optionalFieldOf("functions", List.of()).forGetter(entry -> entry.functions));
	}

	/** The weight with the quality counted for each point of luck, never below 0. */
	public int getWeight(float luck) {
		return Math.max((int) Math.floor(weight + quality * luck), 0);
	}

	public boolean canRunFor(LootContext context) {
		return canRun(context);
	}

	/** The entry's stack after each function, given to the consumer unless it came out empty. */
	public void generate(Consumer<ItemStack> output, LootContext context) {
		List<ItemStack> stacks = new ArrayList<>();
		createItemStack(stacks::add, context);
		for (ItemStack stack : stacks) {
			for (LootItemFunction function : functions) {
				stack = function.apply(stack, context);
			}
			if (!stack.isEmpty()) {
				output.accept(stack);
			}
		}
	}

	protected abstract void createItemStack(Consumer<ItemStack> output, LootContext context);

	public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
		protected int weight = 1;
		protected int quality = 0;
		private final List<LootItemFunction> functions = new ArrayList<>();

		public T apply(LootItemFunction.Builder function) {
			functions.add(function.build());
			return getThis();
		}

		protected List<LootItemFunction> getFunctions() {
			return List.copyOf(functions);
		}

		public T setWeight(int weight) {
			this.weight = weight;
			return getThis();
		}

		public T setQuality(int quality) {
			this.quality = quality;
			return getThis();
		}
	}
}
