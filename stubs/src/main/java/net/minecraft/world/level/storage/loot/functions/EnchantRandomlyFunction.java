// Stand-in for Minecraft's EnchantRandomlyFunction: puts one random enchantment of the level's registry, at a random level, on the stack; a book becomes an enchanted book.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Unlike Minecraft, which by default picks only among enchantments the item accepts (a book
 * accepts any) and can be limited to a set of options, this stub draws from the whole enchantment
 * registry with no fit check.
 */
public class EnchantRandomlyFunction extends LootItemConditionalFunction {
	public static final MapCodec<EnchantRandomlyFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance).apply(instance, EnchantRandomlyFunction::new));

	private EnchantRandomlyFunction(List<LootItemCondition> predicates) {
		super(predicates);
	}

	@Override
	public LootItemFunctionType<EnchantRandomlyFunction> getType() {
		return LootItemFunctions.ENCHANT_RANDOMLY;
	}

	/** With no enchantment in the registry, the stack is left as it is. */
	@Override
	protected ItemStack run(ItemStack stack, LootContext context) {
		List<Holder<Enchantment>> enchantments = context.getLevel().registryAccess().registryOrThrow(Registries.ENCHANTMENT).holders().map(holder -> (Holder<Enchantment>) holder).toList();
		if (enchantments.isEmpty()) {
			return stack;
		}
		Holder<Enchantment> enchantment = enchantments.get(context.getRandom().nextInt(enchantments.size()));
		int level = enchantment.value().getMinLevel() + context.getRandom().nextInt(enchantment.value().getMaxLevel() - enchantment.value().getMinLevel() + 1);
		ItemStack result = stack.is(Items.BOOK) ? new ItemStack(Items.ENCHANTED_BOOK, stack.getCount()) : stack;
		ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(result));
		mutable.set(enchantment, level);
		EnchantmentHelper.setEnchantments(result, mutable.toImmutable());
		return result;
	}

	public static class Builder extends LootItemConditionalFunction.Builder<Builder> {
		@Override
		protected Builder getThis() {
			return this;
		}

		@Override
		public LootItemFunction build() {
			return new EnchantRandomlyFunction(getConditions());
		}
	}
}
