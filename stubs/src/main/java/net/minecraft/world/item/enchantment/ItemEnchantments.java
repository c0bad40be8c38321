// Stand-in for Minecraft's ItemEnchantments: the enchantments of a stack with their levels.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import java.util.Set;

public class ItemEnchantments {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
	private final Map<Holder<Enchantment>, Integer> enchantments;

	ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments) {
		this.enchantments = enchantments;
	}

	public int getLevel(Holder<Enchantment> enchantment) {
		return enchantments.getOrDefault(enchantment, 0);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemEnchantments itemEnchantments && itemEnchantments.enchantments.equals(enchantments);
	}

	@Override
	public int hashCode() {
		return enchantments.hashCode();
	}

	public static class Mutable {
		private final Map<Holder<Enchantment>, Integer> enchantments;

		public Mutable(ItemEnchantments enchantments) {
			this.enchantments = new LinkedHashMap<>(enchantments.enchantments);
		}

		/** A level of 0 or less takes the enchantment off. */
		public void set(Holder<Enchantment> enchantment, int level) {
			if (level <= 0) {
				enchantments.remove(enchantment);
			} else {
				// Stores any positive level as given, unlike Minecraft, which caps each level at
				// 255.
				enchantments.put(enchantment, level);
			}
		}

		public ItemEnchantments toImmutable() {
			return enchantments.isEmpty() ? EMPTY : new ItemEnchantments(Map.copyOf(enchantments));
		}
	}

	public Set<Map.Entry<Holder<Enchantment>, Integer>> entrySet() {
		return enchantments.entrySet();
	}
}
