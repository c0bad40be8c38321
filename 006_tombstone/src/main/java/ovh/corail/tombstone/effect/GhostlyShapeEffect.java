/*
 * Ghost form meant for players: any other carrier makes the tick return false, which ends the
 * effect. On the server, touching an enemy also ends it and fires the cancel_ghostly_shape
 * trigger. While it lasts, it clears bad effects at a 20-tick interval, keeps health full and
 * nutrition reset, and applies the frost-resistance and feather-fall behaviour every tick. Its
 * attributes add 50% of base swim speed and a flat 5 oxygen bonus.
 */
package ovh.corail.tombstone.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.common.NeoForgeMod;

import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.TimeHelper;
import ovh.corail.tombstone.registry.ModTriggers;

public final class GhostlyShapeEffect extends TombstoneEffect {

    public GhostlyShapeEffect() {
        super(MobEffectCategory.NEUTRAL, -14445414);
        addAttributeModifier(NeoForgeMod.SWIM_SPEED, ResourceLocation.fromNamespaceAndPath("tombstone", "ghostly_shape_swim_speed"), 0.5D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        addAttributeModifier(Attributes.OXYGEN_BONUS, ResourceLocation.fromNamespaceAndPath("tombstone", "ghostly_shape_oxygen_bonus"), 5D, AttributeModifier.Operation.ADD_VALUE);
        noAttributeScale();
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        if (!EntityHelper.isValidPlayer(livingEntity)) {
            return false;
        }
        if (!livingEntity.level().isClientSide() && (livingEntity.horizontalCollision || livingEntity.verticalCollision)) {
            // The box grows by 0.1 horizontally so an enemy touching the side counts. The
            // collision flags are checked first, so the entity search runs only on ticks with
            // contact.
            if (!livingEntity.level().getEntities(livingEntity, livingEntity.getBoundingBox().inflate(0.1D, 0D, 0.1D), EntityHelper::isEnemy).isEmpty()) {
                ModTriggers.cancel_ghostly_shape.trigger((ServerPlayer) livingEntity);
                return false;
            }
        }
        if (TimeHelper.atInterval(livingEntity, 20)) {
            EffectHelper.clearBadEffects(livingEntity);
        }
        if (!livingEntity.level().isClientSide()) {
            if (livingEntity.getHealth() < livingEntity.getMaxHealth()) {
                livingEntity.setHealth(livingEntity.getMaxHealth());
            }
            EntityHelper.resetNutrition((ServerPlayer) livingEntity);
        }
        FrostResistanceEffect.onApplyEffect(livingEntity, amplifier);
        FeatherFallEffect.applyEffect(livingEntity, amplifier);
        return true;
    }
}
