/*
 * Holds a praying entity in place as long as the player whose UUID is stored under "prayer" in its
 * persistent data keeps using an ankh of prayer in the main hand. Each tick it returns the entity
 * to its previous position, cancels its attack and fire, and gives it a tiny upward drift. Once
 * that player is missing or stops praying, both prayer keys are cleared and the effect is removed.
 */
package ovh.corail.tombstone.effect;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.NBTStackHelper;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModSounds;

public final class PrayerEffect extends TombstoneEffect {

    public PrayerEffect() {
        super(MobEffectCategory.NEUTRAL, -16250345);
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        boolean valid = false;
        CompoundTag persistentData = livingEntity.getPersistentData();
        Optional<UUID> prayerUUID = NBTStackHelper.getUUID(persistentData, "prayer");
        if (prayerUUID.isPresent()) {
            Player player = livingEntity.level().getPlayerByUUID(prayerUUID.get());
            if (player != null && player.isUsingItem() && player.getMainHandItem().is(ModItems.ankh_of_prayer)) {
                // Restoring the previous coordinates and setting only a 0.005 upward speed keeps
                // the entity hovering in place instead of falling or drifting sideways.
                livingEntity.setPos(livingEntity.xOld, livingEntity.yOld, livingEntity.zOld);
                livingEntity.setOnGround(false);
                EntityHelper.resetAttackAction(livingEntity);
                livingEntity.clearFire();
                livingEntity.setDeltaMovement(0D, 0.005D, 0D);
                // The sound plays only on the server, once every 40 ticks of the entity's age.
                if (!livingEntity.level().isClientSide() && livingEntity.tickCount % 40 == 0) {
                    ModSounds.playSoundAllAround(ModSounds.magic_use01, SoundSource.PLAYERS, livingEntity.level(), livingEntity.blockPosition(), 0.5F, 0.5F + Helper.RANDOM.nextFloat() * 0.5F);
                }
                valid = true;
            }
        }
        // Returning false also ends the effect, on top of the explicit removal below.
        if (!valid) {
            persistentData.remove("prayer");
            persistentData.remove("pray_type");
            livingEntity.removeEffect(ModEffects.prayer);
        }
        return valid;
    }
}
