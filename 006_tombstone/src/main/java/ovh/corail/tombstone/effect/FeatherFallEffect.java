/*
 * Slows falling while the carrier is not sneaking and drops faster than 0.079 blocks per tick.
 * Each tick it cuts vertical speed to 70% (−0.5 becomes −0.35) and resets fall distance. The
 * static method is also called by the ghostly shape effect.
 */
package ovh.corail.tombstone.effect;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public final class FeatherFallEffect extends TombstoneEffect {

    public FeatherFallEffect() {
        super(MobEffectCategory.BENEFICIAL, -1182470);
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        applyEffect(livingEntity, amplifier);
        return true;
    }

    public static void applyEffect(LivingEntity livingEntity, int amplifier) {
        if (!livingEntity.isShiftKeyDown() && livingEntity.getDeltaMovement().y < -0.079D) {
            livingEntity.setDeltaMovement(livingEntity.getDeltaMovement().multiply(1D, 0.7D, 1D));
            livingEntity.resetFallDistance();
        }
    }
}
