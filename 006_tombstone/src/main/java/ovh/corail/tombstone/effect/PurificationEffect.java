/*
 * Beneficial effect that, while active, calls EffectHelper.clearBadEffects on the entity at a
 * fixed interval rather than on every tick.
 */
package ovh.corail.tombstone.effect;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

import ovh.corail.tombstone.helper.EffectHelper;

public final class PurificationEffect extends TombstoneEffect {
    public PurificationEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xffffff99);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        EffectHelper.clearBadEffects(entity);
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Runs only when the remaining duration is a multiple of ten, e.g. at 200, 190 and 180, so
        // once every tenth tick.
        return duration % 10 == 0;
    }
}
