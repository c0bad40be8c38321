/*
 * Instant beneficial effect that runs only on the server and restores the entity to full health.
 * For entities that pass EntityHelper.isValidPlayer, it also resets nutrition and the
 * time-since-rest statistic.
 */
package ovh.corail.tombstone.effect;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

import ovh.corail.tombstone.helper.EntityHelper;

public class RestorationEffect extends TombstoneEffect {
    public RestorationEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xfffdbf65);
        // Marks the effect instantaneous, so it is applied once instead of over a duration.
        this.setInstantenous();
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (!entity.level().isClientSide()) {
            if (entity.getHealth() < entity.getMaxHealth()) {
                entity.setHealth(entity.getMaxHealth());
            }
            if (EntityHelper.isValidPlayer(entity)) {
                ServerPlayer player = (ServerPlayer) entity;
                EntityHelper.resetNutrition(player);
                player.resetStat(Stats.CUSTOM.get(Stats.TIME_SINCE_REST));
            }
        }
        return true;
    }
}
