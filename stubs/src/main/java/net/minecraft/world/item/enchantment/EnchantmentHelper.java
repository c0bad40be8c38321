// Stand-in for Minecraft's EnchantmentHelper: sets the enchantments of stacks and picks them as an enchanting table does.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class EnchantmentHelper {
	/** A book keeps them as stored enchantments, any other stack as its own. */
	public static void setEnchantments(ItemStack stack, ItemEnchantments enchantments) {
		stack.set(stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS, enchantments);
	}

	public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
		return stack.getOrDefault(stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
	}

	/**
	 * Enchantments of those possible for an enchanting power, in random order: each at the level the
	 * power reaches (one per 10 power), at least 1 and at most its max level. The stand-in has no
	 * enchantment costs of the game's data, so every possible one can be picked.
	 */
	public static List<EnchantmentInstance> selectEnchantment(RandomSource random, ItemStack stack, int power, Stream<Holder<Enchantment>> possibleEnchantments) {
		List<EnchantmentInstance> result = new ArrayList<>();
		if (power <= 0) {
			return result;
		}
		possibleEnchantments.forEach(holder -> result.add(new EnchantmentInstance(holder, Math.max(holder.value().getMinLevel(), Math.min(holder.value().getMaxLevel(), power / 10)))));
		// Unlike the game, which draws a weighted few enchantments that fit together, this returns
		// every possible one, only shuffled.
		for (int i = result.size() - 1; i > 0; i--) {
			Collections.swap(result, i, random.nextInt(i + 1));
		}
		return result;
	}

	public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
		return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
	}

	/** After a hit, the enchantments of the attacker's equipment act, then those of the victim's, each from a slot of its own. */
	public static void doPostAttackEffects(ServerLevel level, Entity target, DamageSource damageSource) {
		if (damageSource.getEntity() instanceof LivingEntity attacker) {
			forEachEnchantment(attacker, (enchantment, enchantmentLevel, item) -> enchantment.value().doPostAttack(level, enchantmentLevel, item, EnchantmentTarget.ATTACKER, target, damageSource));
		}
		if (target instanceof LivingEntity victim) {
			forEachEnchantment(victim, (enchantment, enchantmentLevel, item) -> enchantment.value().doPostAttack(level, enchantmentLevel, item, EnchantmentTarget.VICTIM, target, damageSource));
		}
	}

	private static void forEachEnchantment(LivingEntity entity, EnchantmentInSlotVisitor visitor) {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = entity.getItemBySlot(slot);
			stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).entrySet().stream().filter(entry -> entry.getKey().value().matchingSlot(slot))
					.forEach(entry -> visitor.accept(entry.getKey(), entry.getValue(), new EnchantedItemInUse(entity)));
		}
	}

	@FunctionalInterface
	interface EnchantmentInSlotVisitor {
		void accept(Holder<Enchantment> enchantment, int level, EnchantedItemInUse item);
	}
}
