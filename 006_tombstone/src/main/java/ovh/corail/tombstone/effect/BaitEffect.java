/*
 * Periodically makes one random nearby hostile mob, one that no mob or player has hurt yet, target
 * the entity carrying this effect. This runs only on the server, whenever the remaining duration
 * is a multiple of 100 ticks.
 */
package ovh.corail.tombstone.effect;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;

public final class BaitEffect extends TombstoneEffect {
    public BaitEffect() {
        super(MobEffectCategory.HARMFUL, -2246291);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (!entity.level().isClientSide()) {
            // The search box reaches 50 blocks horizontally and 10 vertically. Mobs that have
            // already been hurt are skipped, so a mob that is already fighting keeps its current
            // target.
            Helper.getRandomInList(entity.level().getEntitiesOfClass(Mob.class, entity.getBoundingBox().inflate(50D, 10D, 50D), e -> EntityHelper.isEnemy(e) && e.getLastHurtByMob() == null && e.lastHurtByPlayer == null))
                    .ifPresent(e -> {
                        e.target = entity;
                        e.setLastHurtByMob(entity);
                    });
        }
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return duration % 100 == 0;
    }
}
