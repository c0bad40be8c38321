/*
 * Enchantment entity effect that gives a living target one harmful mob effect chosen at random,
 * with a duration and amplifier drawn from ranges scaled by level. The codec reads the four range
 * bounds from data. apply picks an effect from the mob effect registry filtered by
 * EffectHelper.isBadEffect, rolls the duration and amplifier, then adds on any time the target
 * already has.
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

public record ApplyRandomBadEffect(LevelBasedValue minDuration, LevelBasedValue maxDuration, LevelBasedValue minAmplifier,
                                   LevelBasedValue maxAmplifier) implements EnchantmentEntityEffect {
    /**
     * All four keys are required, and each is a LevelBasedValue evaluated against the enchantment
     * level when the effect is applied.
     */
    public static final MapCodec<ApplyRandomBadEffect> CODEC = RecordCodecBuilder.mapCodec(
            c -> c.group(
                    LevelBasedValue.CODEC.fieldOf("min_duration").forGetter(ApplyRandomBadEffect::minDuration),
                    LevelBasedValue.CODEC.fieldOf("max_duration").forGetter(ApplyRandomBadEffect::maxDuration),
                    LevelBasedValue.CODEC.fieldOf("min_amplifier").forGetter(ApplyRandomBadEffect::minAmplifier),
                    LevelBasedValue.CODEC.fieldOf("max_amplifier").forGetter(ApplyRandomBadEffect::maxAmplifier)
            ).apply(c, ApplyRandomBadEffect::new)
    );

    @Override
    public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse itemInUse, Entity entity, Vec3 origin) {
        if (entity instanceof LivingEntity target && target.isAlive()) {
            Holder<MobEffect> effectHolder = RegistryHelper.findRandomHolder(BuiltInRegistries.MOB_EFFECT, EffectHelper::isBadEffect).orElse(null);
            if (effectHolder != null) {
                // Instant effects get a single tick. Otherwise a number of seconds is rolled
                // between min and max and converted at 20 ticks per second, e.g. a roll of 7.5
                // seconds gives 150 ticks.
                int duration = effectHolder.value().isInstantenous() ? 1 : Math.round(Mth.randomBetween(Helper.RANDOM_SOURCE, this.minDuration.calculate(enchantmentLevel), this.maxDuration.calculate(enchantmentLevel)) * 20.0F);
                // The amplifier is rounded and floored at 0, so a range of -1 to 0.4 always yields
                // level zero.
                int amplifier = Math.max(0, Math.round(Mth.randomBetween(Helper.RANDOM_SOURCE, this.minAmplifier.calculate(enchantmentLevel), this.maxAmplifier.calculate(enchantmentLevel))));
                int oldDuration = EffectHelper.getDuration(target, effectHolder, amplifier);
                // A negative value from EffectHelper.getDuration skips the effect. Otherwise the
                // old time is added to the new one, e.g. 100 existing plus 150 new gives 250,
                // clamped between -1 and Integer.MAX_VALUE.
                if (oldDuration >= 0) {
                    target.addEffect(new MobEffectInstance(effectHolder, Mth.clamp(duration + oldDuration, -1, Integer.MAX_VALUE), amplifier));
                }
            }
        }
    }

    @Override
    public MapCodec<ApplyRandomBadEffect> codec() {
        return CODEC;
    }
}
