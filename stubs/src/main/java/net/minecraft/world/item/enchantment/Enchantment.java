// Stand-in for Minecraft's Enchantment: an enchantment of the data-driven registry, with its levels, its slots and the effects it has after an attack (its other effects are the game's).
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

public record Enchantment(int maxLevel, List<EquipmentSlotGroup> slots, List<TargetedConditionalEffect<EnchantmentEntityEffect>> postAttack) {
	/** Its data: the max level, the slots it acts in, and the post-attack effects under "effects". */
	public static final Codec<Enchantment> DIRECT_CODEC = Codec.lazyInitialized(() -> RecordCodecBuilder.create(instance -> instance.group(
			Codec.INT.fieldOf("max_level").forGetter(Enchantment::maxLevel),
			EquipmentSlotGroup.CODEC.listOf().fieldOf("slots").forGetter(Enchantment::slots),
			Codec.unboundedMap(Codec.STRING, TargetedConditionalEffect.codec(EnchantmentEntityEffect.CODEC).listOf()).optionalFieldOf("effects", Map.of())
					.<List<TargetedConditionalEffect<EnchantmentEntityEffect>>>xmap(effects -> effects.getOrDefault("minecraft:post_attack", List.of()), effects -> Map.of("minecraft:post_attack", effects))
					.forGetter(Enchantment::postAttack)
	).apply(instance, Enchantment::new)));

	public int getMinLevel() {
		return 1;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	/** Whether it acts from an item in the slot. */
	public boolean matchingSlot(EquipmentSlot slot) {
		return slots.stream().anyMatch(group -> group.test(slot));
	}

	/** After an attack, each effect of the side the enchanted item is on acts on the side it names, at its place. */
	public void doPostAttack(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, EnchantmentTarget forTarget, Entity victim, DamageSource damageSource) {
		for (TargetedConditionalEffect<EnchantmentEntityEffect> effect : postAttack) {
			// No requirements are checked here; the game applies an effect only when its
			// conditions hold.
			if (effect.enchanted() == forTarget) {
				Entity affected = switch (effect.affected()) {
					case ATTACKER -> damageSource.getEntity();
					case DAMAGING_ENTITY -> damageSource.getDirectEntity();
					case VICTIM -> victim;
				};
				if (affected != null) {
					effect.effect().apply(level, enchantmentLevel, item, affected, affected.position());
				}
			}
		}
	}
}
