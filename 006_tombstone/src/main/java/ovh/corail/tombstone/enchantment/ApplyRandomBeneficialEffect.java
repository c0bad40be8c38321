/*
 * Enchantment entity effect that gives a living target one mob effect chosen at random, with its
 * duration and amplifier drawn from ranges scaled by level. The codec reads the four range bounds
 * from data. apply picks from the mob effect registry those effects accepted by
 * EffectHelper.isAllowedEffect, rolls the values, then stacks them on any time the target already
 * has.
 */
package ovh.corail.tombstone.enchantment;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.RegistryHelper;

public record ApplyRandomBeneficialEffect(LevelBasedValue minDuration, LevelBasedValue maxDuration, LevelBasedValue minAmplifier,
                                          LevelBasedValue maxAmplifier) implements EnchantmentEntityEffect {
    /**
     * The four keys are all required; each LevelBasedValue is computed from the enchantment level
     * at the moment of application.
     */
    public static final MapCodec<ApplyRandomBeneficialEffect> CODEC = RecordCodecBuilder.mapCodec(
            c -> c.group(
                    LevelBasedValue.CODEC.fieldOf("min_duration").forGetter(ApplyRandomBeneficialEffect::minDuration),
                    LevelBasedValue.CODEC.fieldOf("max_duration").forGetter(ApplyRandomBeneficialEffect::maxDuration),
                    LevelBasedValue.CODEC.fieldOf("min_amplifier").forGetter(ApplyRandomBeneficialEffect::minAmplifier),
                    LevelBasedValue.CODEC.fieldOf("max_amplifier").forGetter(ApplyRandomBeneficialEffect::maxAmplifier)
            ).apply(c, ApplyRandomBeneficialEffect::new)
    );

    @Override
    public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse itemInUse, Entity entity, Vec3 origin) {
        if (entity instanceof LivingEntity target && target.isAlive()) {
            Holder<MobEffect> effectHolder = RegistryHelper.findRandomHolder(BuiltInRegistries.MOB_EFFECT, EffectHelper::isAllowedEffect).orElse(null);
            if (effectHolder != null) {
                // An instantaneous effect gets one tick. Any other effect gets seconds rolled
                // between the level's min and max, multiplied by 20, e.g. a roll of 3.2 seconds
                // becomes 64 ticks.
                int duration = effectHolder.value().isInstantenous() ? 1 : Math.round(Mth.randomBetween(Helper.RANDOM_SOURCE, this.minDuration.calculate(enchantmentLevel), this.maxDuration.calculate(enchantmentLevel)) * 20.0F);
                // The rounded amplifier is never allowed below 0, so a negative lower bound only
                // makes level zero more likely.
                int amplifier = Math.max(0, Math.round(Mth.randomBetween(Helper.RANDOM_SOURCE, this.minAmplifier.calculate(enchantmentLevel), this.maxAmplifier.calculate(enchantmentLevel))));
                int oldDuration = EffectHelper.getDuration(target, effectHolder, amplifier);
                // The effect is added only when EffectHelper.getDuration returns zero or more.
                // That value is added to the new duration, e.g. 40 existing plus 64 gives 104,
                // then clamped between -1 and Integer.MAX_VALUE.
                if (oldDuration >= 0) {
                    target.addEffect(new MobEffectInstance(effectHolder, Mth.clamp(duration + oldDuration, -1, Integer.MAX_VALUE), amplifier));
                }
            }
        }
    }

    @Override
    public MapCodec<ApplyRandomBeneficialEffect> codec() {
        return CODEC;
    }
}
