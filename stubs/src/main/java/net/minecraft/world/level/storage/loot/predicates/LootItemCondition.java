// Stand-in for Minecraft's LootItemCondition: a check a loot roll must pass; its type names it in the saved form.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.storage.loot.LootContext;

/**
 * Only entity_properties parses here, unlike vanilla.
 */
public interface LootItemCondition extends Predicate<LootContext> {
	/** Each condition written with its type under "condition". */
	Codec<LootItemCondition> DIRECT_CODEC = Codec.lazyInitialized(() -> Codec.STRING.dispatch("condition", LootItemCondition::getType, type -> type.equals("minecraft:entity_properties") ? LootItemEntityPropertyCondition.CODEC : null));

	String getType();

	interface Builder {
		LootItemCondition build();
	}

}
