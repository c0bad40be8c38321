/*
 * Beneficial effect that makes its carrier larger and stronger through attribute modifiers. On the
 * server it also removes any vanilla Strength effect whenever the remaining duration is a multiple
 * of 10 ticks, so the two never stay active together for long.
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

public class GiantStrengthEffect extends TombstoneEffect {

    public GiantStrengthEffect() {
        super(MobEffectCategory.BENEFICIAL, -2551515);
        // ADD_VALUE adds a flat 3 attack damage and 0.2 knockback. ADD_MULTIPLIED_BASE adds 10% of
        // base scale and 5% of base step height, so a base scale of 1.0 becomes 1.1.
        addAttributeModifier(Attributes.ATTACK_DAMAGE, ResourceLocation.fromNamespaceAndPath("tombstone", "giant_strength_attack_damage"), 3D, AttributeModifier.Operation.ADD_VALUE);
        addAttributeModifier(Attributes.ATTACK_KNOCKBACK, ResourceLocation.fromNamespaceAndPath("tombstone", "giant_strength_knockback"), 0.20000000298023224D, AttributeModifier.Operation.ADD_VALUE);
        addAttributeModifier(Attributes.SCALE, ResourceLocation.fromNamespaceAndPath("tombstone", "giant_strength_scale"), 0.10000000149011612D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        addAttributeModifier(Attributes.STEP_HEIGHT, ResourceLocation.fromNamespaceAndPath("tombstone", "giant_strength_step_height"), 0.05000000074505806D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (!entity.level().isClientSide()) {
            // The predicate matches only the Strength effect, so every other active effect is left
            // in place.
            EffectHelper.clearEffect(entity, (Predicate<MobEffect>) mobEffect -> mobEffect == MobEffects.DAMAGE_BOOST.value());
        }
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return duration % 10 == 0;
    }
}
