// Stand-in for Minecraft's LootPoolEntryContainer: an entry of a loot pool, with the conditions it must pass; its type names it in the saved form.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
	/** Each entry written with its type under "type". */
	public static final Codec<LootPoolEntryContainer> CODEC = Codec.lazyInitialized(() -> Codec.STRING.dispatch("type", LootPoolEntryContainer::getType,
			type -> switch (type) {
				case "minecraft:item" -> LootItem.CODEC;
				case "minecraft:empty" -> EmptyLootItem.CODEC;
				default -> null;
			}));
	protected final List<LootItemCondition> conditions;

	protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
		this.conditions = conditions;
	}

	public abstract String getType();

	protected final boolean canRun(LootContext context) {
		return conditions.stream().allMatch(condition -> condition.test(context));
	}

	public abstract static class Builder<T extends Builder<T>> {
		protected abstract T getThis();

		/** An entry built in code has no conditions. */
		protected List<LootItemCondition> getConditions() {
			// Conditions cannot be added here; vanilla's builder takes them through when().
			return List.of();
		}

		public abstract LootPoolEntryContainer build();
	}
}
