/*
 * On the server, every 100 ticks of remaining duration, shares the carrier's long-lasting
 * beneficial effects with nearby living entities. Each recipient gets a copy at the same level
 * lasting PROVIDED_DURATION, and the carrier's own duration drops by that amount per recipient. A
 * player carrier shares with other players and allies; any other carrier shares only with allies.
 */
package ovh.corail.tombstone.effect;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.TimeHelper;

public final class MercyEffect extends TombstoneEffect {
    private final int PROVIDED_DURATION = TimeHelper.tickFromSecond(30);

    public MercyEffect() {
        super(MobEffectCategory.NEUTRAL, -863450);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (!entity.level().isClientSide() && entity.isAlive()) {
            Predicate<LivingEntity> predic = EntityHelper.isValidServerPlayer(entity) ? e -> EntityHelper.isValidServerPlayer(e) || e.isAlliedTo(entity) : e -> e.isAlliedTo(entity);
            // Only beneficial effects with at least 1200 ticks left are shared, and the loop below
            // runs over this copied map.
            Map<Holder<MobEffect>, MobEffectInstance> effects = entity.getActiveEffectsMap().entrySet().stream()
                    .filter(e -> EffectHelper.isBeneficial(e.getKey().value()) && e.getValue().getDuration() >= 1200)
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
            List<LivingEntity> entities = entity.level().getEntities(entity, entity.getBoundingBox().inflate(5D, 3D, 5D), e -> e instanceof LivingEntity livingEntity && livingEntity.isAlive() && predic.test(livingEntity)).stream()
                    .map(LivingEntity.class::cast).toList();
            for (Map.Entry<Holder<MobEffect>, MobEffectInstance> entry : effects.entrySet()) {
                int effectAmplifier = entry.getValue().getAmplifier();
                // An entity qualifies only if it can take the effect and either lacks it or has a
                // lower amplifier, so an equal or stronger effect is never replaced.
                List<LivingEntity> validEntities = entities.stream().filter(e -> e.canBeAffected(entry.getValue())).filter(e -> {
                    MobEffectInstance effect = e.getEffect(entry.getKey());
                    return effect == null || effect.getAmplifier() < effectAmplifier;
                }).toList();
                // The carrier keeps at least one share. With share length P and 3.5P remaining,
                // (3.5P − P) / P = 2 recipients, which leaves the carrier 1.5P.
                int maxEntities = Math.min(validEntities.size(), (entry.getValue().getDuration() - PROVIDED_DURATION) / PROVIDED_DURATION);
                if (maxEntities > 0) {
                    EffectHelper.capDuration(entity, entry.getKey(), entry.getValue().getDuration() - maxEntities * PROVIDED_DURATION);
                    validEntities.stream().limit(maxEntities).forEach(e -> e.addEffect(new MobEffectInstance(entry.getKey(), PROVIDED_DURATION, effectAmplifier)));
                }
            }
        }
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return duration % 100 == 0;
    }
}
