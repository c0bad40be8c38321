// Stand-in for Minecraft's LootPool: a number of rolls, each giving one of the entries by weight, when the conditions pass.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

/**
 * A pool here has no functions or bonus rolls, neither read by the codec nor applied, unlike
 * Minecraft, which applies pool functions to each item.
 */
public class LootPool {
	public static final Codec<LootPool> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			LootPoolEntryContainer.CODEC.listOf().fieldOf("entries").forGetter(pool -> pool.entries),
			LootItemCondition.DIRECT_CODEC.listOf().optionalFieldOf("conditions", List.of()).forGetter(pool -> pool.conditions),
			NumberProviders.CODEC.fieldOf("rolls").forGetter(pool -> pool.rolls),
			Codec.STRING.optionalFieldOf("name").forGetter(pool -> Optional.ofNullable(pool.name))
	).apply(instance, (entries, conditions, rolls, name) -> new LootPool(entries, conditions, rolls, name.orElse(null))));
	private final List<LootPoolEntryContainer> entries;
	private final List<LootItemCondition> conditions;
	private final NumberProvider rolls;
	private final String name;

	LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, NumberProvider rolls, String name) {
		this.entries = entries;
		this.conditions = conditions;
		this.rolls = rolls;
		this.name = name;
	}

	public static Builder lootPool() {
		return new Builder();
	}

	/** NeoForge's: the pool's name, if it has one. */
	public String getName() {
		return name;
	}

	/** When the conditions pass, each roll picks one of the entries able to run, by their weights with the luck counted. */
	public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
		if (!conditions.stream().allMatch(condition -> condition.test(context))) {
			return;
		}
		// Only the rolls are counted here; Minecraft adds the bonus rolls scaled by luck.
		int count = rolls.getInt(context);
		for (int roll = 0; roll < count; roll++) {
			List<LootPoolSingletonContainer> candidates = new ArrayList<>();
			int totalWeight = 0;
			for (LootPoolEntryContainer entry : entries) {
				// Entries that are not singletons are skipped rather than expanded, unlike
				// Minecraft, where alternatives, groups and sequences give their children as
				// candidates.
				if (entry instanceof LootPoolSingletonContainer singleton && singleton.canRunFor(context) && singleton.getWeight(context.getLuck()) > 0) {
					candidates.add(singleton);
					totalWeight += singleton.getWeight(context.getLuck());
				}
			}
			if (totalWeight == 0) {
				continue;
			}
			int picked = context.getRandom().nextInt(totalWeight);
			for (LootPoolSingletonContainer candidate : candidates) {
				picked -= candidate.getWeight(context.getLuck());
				if (picked < 0) {
					candidate.generate(output, context);
					break;
				}
			}
		}
	}

	public static class Builder {
		private final List<LootPoolEntryContainer> entries = new ArrayList<>();
		private final List<LootItemCondition> conditions = new ArrayList<>();
		private NumberProvider rolls = ConstantValue.exactly(1);
		private String name;

		public Builder setRolls(NumberProvider rolls) {
			this.rolls = rolls;
			return this;
		}

		public Builder add(LootPoolEntryContainer.Builder<?> entry) {
			entries.add(entry.build());
			return this;
		}

		public Builder when(LootItemCondition.Builder condition) {
			conditions.add(condition.build());
			return this;
		}

		/** NeoForge's: names the pool. */
		public Builder name(String name) {
			this.name = name;
			return this;
		}

		public LootPool build() {
			return new LootPool(List.copyOf(entries), List.copyOf(conditions), rolls, name);
		}
	}
}
