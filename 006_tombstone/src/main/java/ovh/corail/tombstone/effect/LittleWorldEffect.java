/*
 * Beneficial effect that shrinks its carrier and makes it quicker through attribute modifiers. On
 * the server it removes any vanilla Speed effect whenever the remaining duration is a multiple of
 * 10 ticks. It changes scale and step height in the opposite direction from the giant strength
 * effect.
 */
package ovh.corail.tombstone.effect;

import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import ovh.corail.tombstone.helper.EffectHelper;

public class LittleWorldEffect extends TombstoneEffect {

    public LittleWorldEffect() {
        super(MobEffectCategory.BENEFICIAL, -7805717);
        // Movement speed gains 10% of its base and movement efficiency a flat 0.1. Scale and step
        // height lose 10% and 5% of base, so a base scale of 1.0 becomes 0.9.
        addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("tombstone", "little_world_movement_speed"), 0.10000000149011612D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        addAttributeModifier(Attributes.MOVEMENT_EFFICIENCY, ResourceLocation.fromNamespaceAndPath("tombstone", "little_world_movement_efficiency"), 0.10000000149011612D, AttributeModifier.Operation.ADD_VALUE);
        addAttributeModifier(Attributes.SCALE, ResourceLocation.fromNamespaceAndPath("tombstone", "little_world_scale"), -0.10000000149011612D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        addAttributeModifier(Attributes.STEP_HEIGHT, ResourceLocation.fromNamespaceAndPath("tombstone", "little_world_step_height"), -0.05000000074505806D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (!entity.level().isClientSide()) {
            // Only the Speed effect matches; every other active effect stays.
            EffectHelper.clearEffect(entity, (Predicate<MobEffect>) effect -> effect == MobEffects.MOVEMENT_SPEED.value());
        }
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return duration % 10 == 0;
    }
}
