// Stand-in for Minecraft's LootTableTrigger: met when something a player does rolls the loot table the criterion names.
package net.minecraft.advancements.critereon;

import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.LootTable;

public class LootTableTrigger extends SimpleCriterionTrigger<LootTableTrigger.TriggerInstance> {
	@Override
	public Codec<TriggerInstance> codec() {
		return TriggerInstance.CODEC;
	}

	public void trigger(ServerPlayer player, ResourceKey<LootTable> lootTable) {
		trigger(player, instance -> instance.lootTable().equals(lootTable));
	}

	public record TriggerInstance(ResourceKey<LootTable> lootTable) implements SimpleCriterionTrigger.SimpleInstance {
		public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				ResourceLocation.CODEC.<ResourceKey<LootTable>>xmap(id -> ResourceKey.create(Registries.LOOT_TABLE, id), ResourceKey::location).fieldOf("loot_table").forGetter(TriggerInstance::lootTable)
		).apply(instance, TriggerInstance::new));

		@Override
		public Optional<ContextAwarePredicate> player() {
			// Always empty, so the criterion's player conditions are neither read nor checked.
			return Optional.empty();
		}
	}
}
