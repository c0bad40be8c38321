// Stand-in for Minecraft's SetItemCountFunction: sets the count of the stack, or adds to it.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

public class SetItemCountFunction extends LootItemConditionalFunction {
	public static final MapCodec<SetItemCountFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance)
			.and(instance.group(NumberProviders.CODEC.fieldOf("count").forGetter(function -> function.value), Codec.BOOL.optionalFieldOf("add", false).forGetter(function -> function.add)))
			.apply(instance, SetItemCountFunction::new));
	private final NumberProvider value;
	private final boolean add;

	private SetItemCountFunction(List<LootItemCondition> predicates, NumberProvider value, boolean add) {
		super(predicates);
		this.value = value;
		this.add = add;
	}

	public static LootItemConditionalFunction.Builder<?> setCount(NumberProvider value) {
		return new Builder(value);
	}

	@Override
	public LootItemFunctionType<SetItemCountFunction> getType() {
		return LootItemFunctions.SET_COUNT;
	}

	@Override
	protected ItemStack run(ItemStack stack, LootContext context) {
		stack.setCount(Math.max(0, Math.min((add ? stack.getCount() : 0) + value.getInt(context), stack.getMaxStackSize())));
		return stack;
	}

	private static class Builder extends LootItemConditionalFunction.Builder<Builder> {
		private final NumberProvider value;

		Builder(NumberProvider value) {
			this.value = value;
		}

		@Override
		protected Builder getThis() {
			return this;
		}

		@Override
		public LootItemFunction build() {
			// A function built in code here always sets the count, since add is fixed to false;
			// Minecraft also offers setCount with an add flag.
			return new SetItemCountFunction(getConditions(), value, false);
		}
	}
}
