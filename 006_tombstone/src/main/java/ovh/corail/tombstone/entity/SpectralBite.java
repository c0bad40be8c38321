/*
 * Fangs-style projectile that hurts living targets with a set damage amount and, when spectral,
 * extends their wither effect. dealDamageTo acts only on the server and skips targets that are
 * dead, invulnerable, the owner, or allied to the owner. Damage and the spectral flag are set
 * through setters and persisted under "damage" and "is_spectral".
 */
package ovh.corail.tombstone.entity;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.Level;

import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.registry.ModEntities;

public class SpectralBite extends EvokerFangs {
    private boolean isSpectral = false;
    private int damage = 1;

    public SpectralBite(EntityType<? extends SpectralBite> entityType, Level level) {
        super(entityType, level);
    }

    @SuppressWarnings("unused")
    public SpectralBite(Level level, double x, double y, double z, float rotRad, int warmupDelayTicks, LivingEntity owner) {
        this(ModEntities.spectral_bite, level);
        this.warmupDelayTicks = warmupDelayTicks;
        this.setOwner(owner);
        this.setYRot(rotRad * 57.295776F);
        this.setPos(x, y, z);
    }

    public void dealDamageTo(LivingEntity target) {
        if (level() instanceof ServerLevel serverLevel) {
            LivingEntity owner = getOwner();
            if (!target.isAlive() || target.isInvulnerable() || target == owner) {
                return;
            }
            if (Optional.ofNullable(owner).map(o -> o.isAlliedTo(target)).orElse(false)) {
                return;
            }
            if (isSpectral) {
                // The wither effect is renewed at amplifier 0 with 5 ticks added to any remaining
                // duration; 40 ticks left become 45.
                int oldDuration = EffectHelper.getDuration(target, MobEffects.WITHER, 0);
                if (oldDuration >= 0) {
                    target.addEffect(new MobEffectInstance(MobEffects.WITHER, 5 + oldDuration, 0), owner);
                }
            }
            // Without an owner the damage is plain magic. Otherwise it is indirect magic credited
            // to the owner.
            if (owner == null) {
                Helper.hurtWithoutCooldown(target, damageSources().magic(), damage);
            } else if (!owner.isAlliedTo(target)) {
                Helper.hurtWithoutCooldown(target, damageSources().indirectMagic(this, owner), damage);
            }
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        compoundTag.putInt("damage", damage);
        compoundTag.putBoolean("is_spectral", isSpectral);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        // Each key is read only if it has the expected tag type (booleans are stored as bytes), so
        // missing keys keep the defaults of 1 damage and not spectral.
        if (compoundTag.contains("damage", Tag.TAG_INT)) {
            damage = compoundTag.getInt("damage");
        }
        if (compoundTag.contains("is_spectral", Tag.TAG_BYTE)) {
            isSpectral = compoundTag.getBoolean("is_spectral");
        }
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public void setSpectral(boolean isSpectral) {
        this.isSpectral = isSpectral;
    }
}
