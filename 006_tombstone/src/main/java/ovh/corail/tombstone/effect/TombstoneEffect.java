/*
 * Base mob effect shaped by three flags, each switched on by a chainable setter that returns this,
 * so an instance can be configured fluently. When sync is required, the start and end of the
 * effect on a living entity on the server side are sent through PacketHandler to every player
 * tracking that entity. The other flags make the effect ignore its amplifier when adding attribute
 * modifiers and report itself as instantaneous. By default its tick logic runs every tick.
 */
package ovh.corail.tombstone.effect;

import java.util.Map;
import java.util.Optional;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

import ovh.corail.tombstone.network.CMessageEffectFinished;
import ovh.corail.tombstone.network.CMessageEffectStarted;
import ovh.corail.tombstone.network.PacketHandler;

public class TombstoneEffect extends MobEffect {
    private boolean noAttributeScale = false;
    private boolean isInstantenous = false;
    private boolean requireSync = false;

    public TombstoneEffect(MobEffectCategory mobEffectCategory, int color) {
        super(mobEffectCategory, color);
    }

    @Override
    public void onEffectStarted(LivingEntity livingEntity, int amplifier) {
        if (this.requireSync && !livingEntity.level().isClientSide() && livingEntity.isAlive()) {
            // Finds the active instance whose effect is this exact object, compared by reference,
            // so the packet carries its real duration and amplifier. If none matches, nothing is
            // sent.
            MobEffectInstance effectInstance = livingEntity.getActiveEffectsMap().entrySet().stream().filter(entry -> entry.getValue().getEffect().value() == this).findFirst().map(Map.Entry::getValue).orElse(null);
            Optional.ofNullable(effectInstance).ifPresent(e -> PacketHandler.sendToAllTrackingPlayers(new CMessageEffectStarted(livingEntity.getId(), effectInstance), livingEntity));
        }
    }

    @Override
    public void onEffectFinished(LivingEntity livingEntity, MobEffectInstance effectInstance) {
        if (this.requireSync && !livingEntity.level().isClientSide() && livingEntity.isAlive()) {
            PacketHandler.sendToAllTrackingPlayers(new CMessageEffectFinished(livingEntity.getId(), effectInstance.getEffect()), livingEntity);
        }
    }

    @Override
    public void addAttributeModifiers(AttributeMap attributeMap, int amplifier) {
        // With noAttributeScale set, amplifier 0 is passed, so the modifiers keep their base
        // level-one values whatever the effect level.
        super.addAttributeModifiers(attributeMap, this.noAttributeScale ? 0 : amplifier);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Ticks on every tick by default; subclasses override this to throttle or disable ticking.
        return true;
    }

    @Override
    public boolean isInstantenous() {
        return this.isInstantenous;
    }

    public TombstoneEffect setInstantenous() {
        this.isInstantenous = true;
        return this;
    }

    public TombstoneEffect noAttributeScale() {
        this.noAttributeScale = true;
        return this;
    }

    public boolean isRequiringSync() {
        return this.requireSync;
    }

    public TombstoneEffect requireSync() {
        this.requireSync = true;
        return this;
    }
}
