/*
 * Beneficial effect with no per-tick behaviour that reuses the vanilla weaving effect's handling
 * when the affected mob is removed.
 */
package ovh.corail.tombstone.effect;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class WeaverWalkEffect extends TombstoneEffect {
    public WeaverWalkEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xff4c7356);
    }

    @Override
    public void onMobRemoved(LivingEntity entity, int amplifier, Entity.RemovalReason removalReason) {
        // Forwards the same amplifier and removal reason, so the result matches what vanilla
        // weaving does on removal.
        MobEffects.WEAVING.value().onMobRemoved(entity, amplifier, removalReason);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }
}
