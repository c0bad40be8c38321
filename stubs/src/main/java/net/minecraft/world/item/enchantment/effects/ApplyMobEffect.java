// Stand-in for Minecraft's ApplyMobEffect: an enchantment's effect that gives the entity one of its status effects, for seconds and at an amplifier drawn from level-based ranges.
package net.minecraft.world.item.enchantment.effects;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.phys.Vec3;

public record ApplyMobEffect(HolderSet<MobEffect> toApply, LevelBasedValue minDuration, LevelBasedValue maxDuration, LevelBasedValue minAmplifier, LevelBasedValue maxAmplifier) implements EnchantmentEntityEffect {
	/** "to_apply" is read as one effect's id. */
	public static final MapCodec<ApplyMobEffect> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			BuiltInRegistries.MOB_EFFECT.byNameCodec().<HolderSet<MobEffect>>xmap(effect -> HolderSet.direct(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect)), effects -> effects.get(0).value())
					.fieldOf("to_apply").forGetter(ApplyMobEffect::toApply),
			LevelBasedValue.CODEC.fieldOf("min_duration").forGetter(ApplyMobEffect::minDuration),
			LevelBasedValue.CODEC.fieldOf("max_duration").forGetter(ApplyMobEffect::maxDuration),
			LevelBasedValue.CODEC.fieldOf("min_amplifier").forGetter(ApplyMobEffect::minAmplifier)
	).and(LevelBasedValue.CODEC.fieldOf("max_amplifier").forGetter(ApplyMobEffect::maxAmplifier)).apply(instance, ApplyMobEffect::new));

	@Override
	public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity entity, Vec3 origin) {
		if (entity instanceof LivingEntity living) {
			RandomSource random = living.getRandom();
			int duration = Math.round(Mth.randomBetween(random, minDuration.calculate(enchantmentLevel), maxDuration.calculate(enchantmentLevel)) * 20F);
			int amplifier = Math.max(0, Math.round(Mth.randomBetween(random, minAmplifier.calculate(enchantmentLevel), maxAmplifier.calculate(enchantmentLevel))));
			// Picks the effect only after drawing the duration and the amplifier, and calls
			// nextInt(0) when the set is empty, unlike Minecraft, which picks the effect first
			// from the random and applies nothing when the set is empty.
			living.addEffect(new MobEffectInstance(toApply.get(random.nextInt(toApply.size())), duration, amplifier));
		}
	}

	@Override
	public MapCodec<ApplyMobEffect> codec() {
		return CODEC;
	}
}
