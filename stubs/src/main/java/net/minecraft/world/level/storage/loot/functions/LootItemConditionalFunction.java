// Stand-in for Minecraft's LootItemConditionalFunction: a loot function that changes the stack only when its conditions pass.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import com.mojang.datafixers.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootItemConditionalFunction implements LootItemFunction {
	protected final List<LootItemCondition> predicates;

	protected LootItemConditionalFunction(List<LootItemCondition> predicates) {
		this.predicates = predicates;
	}

	/** The conditions, saved under "conditions" (none when absent). */
	protected static <T extends LootItemConditionalFunction> Products.P1<RecordCodecBuilder.Mu<T>, List<LootItemCondition>> commonFields(RecordCodecBuilder.Instance<T> instance) {
		return instance.group(LootItemCondition.DIRECT_CODEC.listOf().optionalFieldOf("conditions", List.of()).forGetter(function -> function.predicates));
	}

	@Override
	public abstract LootItemFunctionType<? extends LootItemConditionalFunction> getType();

	@Override
	public final ItemStack apply(ItemStack stack, LootContext context) {
		return predicates.stream().allMatch(condition -> condition.test(context)) ? run(stack, context) : stack;
	}

	protected abstract ItemStack run(ItemStack stack, LootContext context);

	public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder {
		protected abstract T getThis();

		/** A function built in code has no conditions. */
		protected List<LootItemCondition> getConditions() {
			// No conditions can be added here; vanilla's builder takes them through when().
			return List.of();
		}
	}
}
