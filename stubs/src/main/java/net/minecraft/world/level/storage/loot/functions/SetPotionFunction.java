// Stand-in for Minecraft's SetPotionFunction: sets the potion of the stack.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class SetPotionFunction extends LootItemConditionalFunction {
	public static final MapCodec<SetPotionFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance)
			.and(BuiltInRegistries.POTION.byNameCodec().xmap(BuiltInRegistries.POTION::wrapAsHolder, Holder::value).fieldOf("id").forGetter(function -> function.potion))
			.apply(instance, SetPotionFunction::new));
	private final Holder<Potion> potion;

	private SetPotionFunction(List<LootItemCondition> predicates, Holder<Potion> potion) {
		super(predicates);
		this.potion = potion;
	}

	public static LootItemConditionalFunction.Builder<?> setPotion(Holder<Potion> potion) {
		return new Builder(potion);
	}

	@Override
	public LootItemFunctionType<SetPotionFunction> getType() {
		return LootItemFunctions.SET_POTION;
	}

	@Override
	protected ItemStack run(ItemStack stack, LootContext context) {
		// Replaces the whole potion contents, dropping any custom colour or extra effects, unlike
		// Minecraft, which keeps those and swaps in only the potion.
		stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
		return stack;
	}

	private static class Builder extends LootItemConditionalFunction.Builder<Builder> {
		private final Holder<Potion> potion;

		Builder(Holder<Potion> potion) {
			this.potion = potion;
		}

		@Override
		protected Builder getThis() {
			return this;
		}

		@Override
		public LootItemFunction build() {
			return new SetPotionFunction(getConditions(), potion);
		}
	}
}
