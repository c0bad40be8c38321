/*
 * Tracks a mob's spell casting in its persistent NBT data: remaining cast time, casting colour,
 * cooldown and an optional special target's entity id. startCasting records the time and colour,
 * notifies tracking clients and plays the evoker cast sound. tick runs only on the server, where
 * it counts the cooldown down first and counts the cast time only once the cooldown is zero. When
 * the cast time reaches zero, stopCasting clears the casting data, starts a 60-tick cooldown and
 * sends colour 0 to clients. isCasting looks only at the colour.
 */
package ovh.corail.tombstone.capability;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.helper.TamableType;
import ovh.corail.tombstone.network.CMessageSpellCasting;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.registry.ModEntities;

public class SpellCasterHandler {
	private static final String SPELLCASTER_CASTING_TIME = "tb_spellcaster_casting_time";
	private static final String SPELLCASTER_CASTING_COLOR = "tb_spellcaster_casting_color";
	private static final String SPELLCASTER_CASTING_COOLDOWN = "tb_spellcaster_casting_cooldown";
	private static final String SPELLCASTER_SPECIAL_TARGET = "tb_spellcaster_special_target";

	public static boolean hasCapability(@Nullable LivingEntity entity) {
		// Only grave guardians and entities matching the undead tamable type carry this casting
		// state.
		return entity != null && (entity.getType() == ModEntities.grave_guardian || TamableType.UNDEAD.is(entity));
	}

	/**
	 * Colour 0 (also the value when no tag is stored) means idle, so a cast started with colour 0
	 * or below never reports as casting.
	 */
	public static boolean isCasting(LivingEntity caster) {
		return getCastingColor(caster) > 0;
	}

	private static int getCastingTime(LivingEntity caster) {
		return caster.getPersistentData().getInt(SPELLCASTER_CASTING_TIME);
	}

	private static void setCastingTime(LivingEntity caster, int castingTime) {
		caster.getPersistentData().putInt(SPELLCASTER_CASTING_TIME, castingTime);
	}

	/**
	 * Any cast already in progress is overwritten, and the cooldown is not checked here.
	 */
	public static void startCasting(LivingEntity caster, int castingTime, int castingColor) {
		CompoundTag persistentData = caster.getPersistentData();
		persistentData.putInt(SPELLCASTER_CASTING_TIME, castingTime);
		persistentData.putInt(SPELLCASTER_CASTING_COLOR, castingColor);
		PacketHandler.sendToAllTrackingPlayers(new CMessageSpellCasting(caster.getId(), castingColor), caster);
		caster.playSound(getCastingSoundEvent(), 1.0f, 1.0f);
	}

	/**
	 * The special target is also cleared here, and the 60-tick cooldown is three seconds at 20
	 * ticks per second.
	 */
	private static void stopCasting(LivingEntity caster) {
		CompoundTag persistentData = caster.getPersistentData();
		persistentData.remove(SPELLCASTER_CASTING_TIME);
		persistentData.remove(SPELLCASTER_CASTING_COLOR);
		persistentData.remove(SPELLCASTER_SPECIAL_TARGET);
		SpellCasterHandler.setSpellCooldown(caster, 60);
		PacketHandler.sendToAllTrackingPlayers(new CMessageSpellCasting(caster.getId(), 0), caster);
	}

	public static int getCastingColor(LivingEntity caster) {
		return caster.getPersistentData().getInt(SPELLCASTER_CASTING_COLOR);
	}

	public static void setCastingColor(LivingEntity caster, int castingColor) {
		caster.getPersistentData().putInt(SPELLCASTER_CASTING_COLOR, castingColor);
	}

	public static boolean hasSpellCooldown(LivingEntity caster) {
		return getCastingCooldown(caster) > 0;
	}

	private static int getCastingCooldown(LivingEntity caster) {
		return caster.getPersistentData().getInt(SPELLCASTER_CASTING_COOLDOWN);
	}

	private static void setSpellCooldown(LivingEntity caster, int castingCooldown) {
		caster.getPersistentData().putInt(SPELLCASTER_CASTING_COOLDOWN, castingCooldown);
	}

	/**
	 * The target is stored as a runtime entity id, not a UUID. It resolves only while that entity
	 * is loaded in the caster's level, and dead or non-living results give empty.
	 */
	public static Optional<LivingEntity> getSpecialTarget(LivingEntity caster) {
		if (SpellCasterHandler.hasCapability(caster)) {
			CompoundTag persistentData = caster.getPersistentData();
			if (persistentData.contains(SPELLCASTER_SPECIAL_TARGET, Tag.TAG_INT)) {
				return Optional.ofNullable(caster.level().getEntity(persistentData.getInt(SPELLCASTER_SPECIAL_TARGET)))
						.filter(Entity::isAlive)
						.filter(LivingEntity.class::isInstance)
						.map(LivingEntity.class::cast);
			}
		}
		return Optional.empty();
	}

	/**
	 * Passing a dead target leaves any earlier stored target unchanged, not cleared.
	 */
	public static void setSpecialTarget(LivingEntity caster, @Nullable LivingEntity specialTarget) {
		CompoundTag persistentData = caster.getPersistentData();
		if (specialTarget == null) {
			persistentData.remove(SPELLCASTER_SPECIAL_TARGET);
		} else if (specialTarget.isAlive()) {
			persistentData.putInt(SPELLCASTER_SPECIAL_TARGET, specialTarget.getId());
		}
	}

	/**
	 * Cooldown and cast time never count down on the same tick. For example, with time 3 and
	 * cooldown 0, the third tick brings time to 0 and calls stopCasting, which sets cooldown 60;
	 * the next 60 ticks only drain that cooldown.
	 */
	public static void tick(LivingEntity caster) {
		if (!caster.level().isClientSide()) {
			int castingCooldown = getCastingCooldown(caster);
			if (castingCooldown > 0) {
				castingCooldown--;
				setSpellCooldown(caster, castingCooldown);
			} else {
				int castingTime = getCastingTime(caster);
				if (castingTime > 0) {
					castingTime--;
					setCastingTime(caster, castingTime);
					if (castingTime == 0) {
						stopCasting(caster);
					}
				}
			}
		}
	}

	private static SoundEvent getCastingSoundEvent() {
		return SoundEvents.EVOKER_CAST_SPELL;
	}
}
