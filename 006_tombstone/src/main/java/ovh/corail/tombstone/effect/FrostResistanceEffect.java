/*
 * Each tick while the carrier is alive, clears frozen ticks and powder-snow slowdown and removes
 * the vanilla powder_snow speed modifier from movement speed. A dead carrier makes the tick return
 * false, which ends the effect. The static routine is shared with the ghostly shape effect.
 */
package ovh.corail.tombstone.effect;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public final class FrostResistanceEffect extends TombstoneEffect {
    private static final ResourceLocation SPEED_MODIFIER_POWDER_SNOW_ID = ResourceLocation.withDefaultNamespace("powder_snow");

    public FrostResistanceEffect() {
        super(MobEffectCategory.BENEFICIAL, -2757129);
        requireSync();
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        if (livingEntity.isAlive()) {
            onApplyEffect(livingEntity, amplifier);
            return true;
        }
        return false;
    }

    public static void onApplyEffect(LivingEntity livingEntity, int amplifier) {
        if (livingEntity.getTicksFrozen() > 0) {
            livingEntity.setTicksFrozen(0);
            if (livingEntity.isInPowderSnow) {
                // Zeroing stuckSpeedMultiplier drops the slowdown powder snow applied on this
                // tick.
                livingEntity.stuckSpeedMultiplier = Vec3.ZERO;
            }
            livingEntity.isInPowderSnow = false;
            livingEntity.wasInPowderSnow = false;
        }
        // The id matches the vanilla powder-snow speed modifier, so that modifier is taken off
        // even when the carrier is not frozen.
        Optional.ofNullable(livingEntity.getAttribute(Attributes.MOVEMENT_SPEED)).ifPresent(movementSpeedAttribute -> movementSpeedAttribute.removeModifier(SPEED_MODIFIER_POWDER_SNOW_ID));
    }
}
