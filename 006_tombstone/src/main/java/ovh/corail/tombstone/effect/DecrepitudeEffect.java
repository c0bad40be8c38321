/*
 * Harmful effect that slows its carrier and, every 40 ticks, deals unholy damage scaled from the
 * carrier's maximum health. When the effect starts, the UUID of the player whose hit applied it is
 * stored in the carrier's persistent data, and it is removed when the effect ends. On each damage
 * tick that UUID is looked up, so the damage is credited to that player while they are online.
 */
package ovh.corail.tombstone.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.registry.ModDamages;

public final class DecrepitudeEffect extends TombstoneEffect {
    private static final String DECREPITUDE_APPLIER = "decrepitude_applier";

    public DecrepitudeEffect() {
        super(MobEffectCategory.HARMFUL, -8835971);
        // ADD_MULTIPLIED_TOTAL scales the final movement speed by 0.85.
        addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("tombstone", "decrepitude_movement_speed"), -0.15D, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        noAttributeScale();
    }

    @Override
    public void onEffectStarted(LivingEntity livingEntity, int amplifier) {
        super.onEffectStarted(livingEntity, amplifier);
        if (!livingEntity.level().isClientSide() && livingEntity.isAlive()) {
            CompoundTag data = livingEntity.getPersistentData();
            // A player counts as the applier only if they hurt the carrier on this same tick.
            // Otherwise any UUID left over from an earlier application is dropped.
            if (livingEntity.getLastHurtByMobTimestamp() == livingEntity.tickCount && livingEntity.getLastHurtByMob() instanceof ServerPlayer player) {
                data.putUUID(DECREPITUDE_APPLIER, player.getUUID());
            } else {
                data.remove(DECREPITUDE_APPLIER);
            }
        }
    }

    @Override
    public void onEffectFinished(LivingEntity livingEntity, MobEffectInstance effectInstance) {
        super.onEffectFinished(livingEntity, effectInstance);
        if (!livingEntity.level().isClientSide() && livingEntity.isAlive()) {
            CompoundTag data = livingEntity.getPersistentData();
            if (data.contains(DECREPITUDE_APPLIER)) {
                data.remove(DECREPITUDE_APPLIER);
            }
        }
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        if (!livingEntity.level().isClientSide()) {
            // The carrier itself is the damage source when no applier is stored or the stored
            // applier is not in the server's player list.
            LivingEntity attacker = livingEntity;
            CompoundTag data = livingEntity.getPersistentData();
            if (data.contains(DECREPITUDE_APPLIER)) {
                MinecraftServer minecraftServer = livingEntity.getServer();
                if (minecraftServer != null) {
                    ServerPlayer player = minecraftServer.getPlayerList().getPlayer(data.getUUID(DECREPITUDE_APPLIER));
                    if (player != null) {
                        attacker = player;
                    }
                }
            }
            // Damage is 1% of max health per effect level, capped at 40%, and then capped again by
            // the config value. For example, amplifier 2 on 20 max health gives 0.03 × 20 = 0.6
            // before the config cap.
            Helper.hurtWithoutCooldown(livingEntity, ModDamages.sourceUnholy(attacker), Math.min(ConfigTombstone.general.decrepitudeMaxDamage.get(), Math.min((amplifier + 1) * 0.01F, 0.4F) * livingEntity.getMaxHealth()));
        }
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return duration % 40 == 0;
    }
}
