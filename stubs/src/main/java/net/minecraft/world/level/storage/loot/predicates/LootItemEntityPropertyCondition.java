// Stand-in for Minecraft's LootItemEntityPropertyCondition: passes when an entity of the roll matches the predicate.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public record LootItemEntityPropertyCondition(Optional<EntityPredicate> predicate, LootContext.EntityTarget entityTarget) implements LootItemCondition {
	public static final MapCodec<LootItemEntityPropertyCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			EntityPredicate.CODEC.optionalFieldOf("predicate").forGetter(LootItemEntityPropertyCondition::predicate),
			Codec.STRING.xmap(LootContext.EntityTarget::getByName, LootContext.EntityTarget::getName).fieldOf("entity").forGetter(LootItemEntityPropertyCondition::entityTarget)
	).apply(instance, LootItemEntityPropertyCondition::new));

	public static LootItemCondition.Builder hasProperties(LootContext.EntityTarget target, EntityPredicate.Builder predicate) {
		return () -> new LootItemEntityPropertyCondition(Optional.of(predicate.build()), target);
	}

	@Override
	public String getType() {
		return "minecraft:entity_properties";
	}

	@Override
	public boolean test(LootContext context) {
		return predicate.map(p -> p.matches(context.getLevel(), context.getParamOrNull(LootContextParams.ORIGIN), context.getParamOrNull(entityTarget.getParam()))).orElse(true);
	}
}
