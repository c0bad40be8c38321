/*
 * Applies prayer effects to a targeted entity or at a grave. Each effect is a static method taking
 * the praying server player, a target, and an alignment value that gates whether it may run. A
 * successful effect changes the entity (converting villagers, claiming undeads, taming,
 * protecting), rewards knowledge or alignment where coded, sends a message, fires an advancement
 * trigger and returns true; otherwise the method returns false with no change. The undead and
 * empathy prayers share private helpers, and their stronger variants add enhanced-familiar
 * attributes on top. `onGrave` uses `findPrayableBlock` to locate a prayable block near the grave
 * before granting rewards.
 */
package ovh.corail.tombstone.helper;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockPos.MutableBlockPos;
import net.minecraft.nbt.NbtOps;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.capability.EnhancedFamiliarHandler;
import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.capability.ProtectedEntityHandler;
import ovh.corail.tombstone.capability.ServantUndeadHandler;
import ovh.corail.tombstone.capability.ServantUndeadHandler.CasterType;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.registry.ModPerks;
import ovh.corail.tombstone.registry.ModTags;
import ovh.corail.tombstone.registry.ModTriggers;

import static ovh.corail.tombstone.helper.Helper.RANDOM;
import static ovh.corail.tombstone.helper.TamableType.TAMABLE;
import static ovh.corail.tombstone.helper.TamableType.UNDEAD;

public class PrayerHelper {
    /**
     * Only zombie villagers are converted. `convertTo` may return null, and then the Optional
     * turns the result into false with no rewards. On success, villager data, gossips, a copy of
     * the trade offers and the XP are carried over before `finalizeSpawn` runs as a conversion
     * spawn.
     */
    public static boolean exorcism(ServerPlayer player, LivingEntity target, int valueAlignment) {
        if (target instanceof ZombieVillager zombieVillager) {
            return Optional.ofNullable(zombieVillager.convertTo(EntityType.VILLAGER, false)).map(villager -> {
                villager.setVillagerData(zombieVillager.getVillagerData());
                if (zombieVillager.gossips != null) {
                    villager.setGossips(zombieVillager.gossips);
                }
                if (zombieVillager.tradeOffers != null) {
                    villager.setOffers(zombieVillager.tradeOffers.copy());
                }
                villager.setVillagerXp(zombieVillager.getVillagerXp());
                villager.finalizeSpawn(player.serverLevel(), player.level().getCurrentDifficultyAt(villager.blockPosition()), MobSpawnType.CONVERSION, null);
                PlayerKnowledgeHandler.rewardKnowledge(player, 3);
                PlayerAlignmentHandler.rewardAlignment(player, ConfigTombstone.alignment.pointsExorcismZombieVillager.get());
                LangKey.MESSAGE_EXORCISM.sendSpecialMessage(player);
                ModTriggers.exorcism.trigger(player);
                return true;
            }).orElse(false);
        }
        return false;
    }

    public static boolean isValidUndead(Entity target) {
        // The target must be a pathfinding mob that counts as undead, whose type is not in the
        // unhandled-tamable-undeads tag, and which is not a boss. The casts are reached only after
        // the instanceof test passes, because `&&` short-circuits.
        return target instanceof PathfinderMob && (EntityHelper.isUndead((PathfinderMob) target) && !target.getType().is(ModTags.EntityTypes.UNHANDLED_TAMABLE_UNDEADS) && !EntityHelper.isBoss((PathfinderMob) target));
    }

    public static boolean undead(ServerPlayer player, LivingEntity target, int valueAlignment) {
        // Requires an alignment of -2 or lower, an undead tamable type, a non-peaceful world and
        // no existing owner, so an already owned undead cannot be claimed again.
        if (valueAlignment < -1 && TamableType.getType(target) == UNDEAD && player.level().getDifficulty() != Difficulty.PEACEFUL && UNDEAD.getOwnerId(target) == null) {
            applyPrayOfUndeadLogic(player, target);
            LangKey.MESSAGE_PRAYER_OF_UNDEAD.sendSpecialMessage(player);
            ModTriggers.prayer_of_undead.trigger(player);
            return true;
        }
        return false;
    }

    /**
     * `nextInt(100)` gives 0 to 99, so the spell-caster chance is (level × 20 + 1)%. For example,
     * level 0 passes only on 0 (1%), level 2 passes on 0 to 40 (41%), and level 5 or more always
     * passes. The final cast requires the target to be a PathfinderMob.
     */
    private static void applyPrayOfUndeadLogic(ServerPlayer player, LivingEntity target) {
        ServantUndeadHandler.setOwnerId(target, player.getGameProfile().getId());
        if (RANDOM.nextInt(100) <= EntityHelper.getPerkLevelWithBonus(player, ModPerks.necromancer) * 20) {
            ServantUndeadHandler.setSpellCaster(target, CasterType.getRandomId());
        }
        ServantUndeadHandler.setAI((PathfinderMob) target);
    }

    public static boolean dissonance(ServerPlayer player, LivingEntity target, int valueAlignment) {
        // Only the alignment is checked here (-3 or lower). Unlike `undead`, there is no
        // tamable-type, difficulty or owner test before claiming the target.
        if (valueAlignment < -2) {
            applyPrayOfUndeadLogic(player, target);
            if (EnhancedFamiliarHandler.hasCapability(target)) {
                EnhancedFamiliarHandler.setEnhanced(target);
                EnhancedFamiliarHandler.applyAttributes(target);
            }
            LangKey.MESSAGE_PRAYER_OF_UNDEAD.sendSpecialMessage(player);
            ModTriggers.prayer_of_undead.trigger(player);
            return true;
        }
        return false;
    }

    public static boolean zombify(ServerPlayer player, LivingEntity target, int valueAlignment) {
        if (valueAlignment < 0) {
            if (target instanceof Villager villager && player.level().getDifficulty() != Difficulty.PEACEFUL) {
                // The zombie villager is finalized first, and only then is the villager's data,
                // gossips (stored via NBT ops), copied offers and XP set. This order lets the
                // copied values overwrite anything `finalizeSpawn` set. The new zombie is then
                // owned by the player with the same spell-caster roll as `applyPrayOfUndeadLogic`.
                return Optional.ofNullable(villager.convertTo(EntityType.ZOMBIE_VILLAGER, false)).map(zombieVillager -> {
                    zombieVillager.finalizeSpawn(player.serverLevel(), player.level().getCurrentDifficultyAt(zombieVillager.blockPosition()), MobSpawnType.CONVERSION, null);
                    zombieVillager.setVillagerData(villager.getVillagerData());
                    zombieVillager.setGossips(villager.getGossips().store(NbtOps.INSTANCE));
                    zombieVillager.setTradeOffers(villager.getOffers().copy());
                    zombieVillager.setVillagerXp(villager.getVillagerXp());
                    ServantUndeadHandler.setOwnerId(zombieVillager, player.getGameProfile().getId());
                    if (RANDOM.nextInt(100) <= EntityHelper.getPerkLevelWithBonus(player, ModPerks.necromancer) * 20) {
                        ServantUndeadHandler.setSpellCaster(zombieVillager, CasterType.getRandomId());
                    }
                    ServantUndeadHandler.setAI((PathfinderMob) zombieVillager);
                    PlayerKnowledgeHandler.rewardKnowledge(player, 3);
                    PlayerAlignmentHandler.rewardAlignment(player, ConfigTombstone.alignment.pointsZombifyVillager.get());
                    LangKey.MESSAGE_EXORCISM.sendSpecialMessage(player);
                    ModTriggers.zombify.trigger(player);
                    return true;
                }).orElse(false);
            }
        }
        return false;
    }

    public static boolean empathy(ServerPlayer player, LivingEntity target, int valueAlignment) {
        // Needs an alignment of 2 or more. Because `&&` short-circuits, the taming helper does not
        // run at all when the alignment check fails.
        if (valueAlignment > 1 && applyPrayOfEmpathyLogic(player, target)) {
			LangKey.MESSAGE_PRAY_OF_EMPATHY.sendSpecialMessage(player);
			ModTriggers.prayer_of_empathy.trigger(player);
			return true;
		}
        return false;
    }

    private static boolean applyPrayOfEmpathyLogic(ServerPlayer player, LivingEntity target) {
        // Any known tamable type except UNDEAD is tamed by the player. Entity event 7 is broadcast
        // only for the TAMABLE type. A target with no tamable type returns false and is left
        // unchanged.
        @Nullable TamableType type = TamableType.getType(target);
        if (type != null && type != UNDEAD) {
            type.setTamedBy(player, target);
            if (type == TAMABLE) {
                player.level().broadcastEntityEvent(target, (byte) 7);
            }
            return true;
        }
        return false;
    }

    public static boolean harmonization(ServerPlayer player, LivingEntity target, int valueAlignment) {
        // Same as empathy but needs an alignment of 3 or more, and it also enhances the familiar
        // when the target has that capability.
        if (valueAlignment > 2 && applyPrayOfEmpathyLogic(player, target)) {
            if (EnhancedFamiliarHandler.hasCapability(target)) {
                EnhancedFamiliarHandler.setEnhanced(target);
                EnhancedFamiliarHandler.applyAttributes(target);
            }
			LangKey.MESSAGE_PRAY_OF_EMPATHY.sendSpecialMessage(player);
			ModTriggers.prayer_of_empathy.trigger(player);
            return true;
        }
        return false;
    }

    public static boolean protection(ServerPlayer player, LivingEntity target, int valueAlignment) {
		// Needs a positive alignment and a target that has the protection capability but is not
		// already protected, so praying again on an active target returns false without rewards.
		if (valueAlignment > 0 && ProtectedEntityHandler.hasCapability(target) && !ProtectedEntityHandler.isActive(target)) {
			ProtectedEntityHandler.apply(target, true);
			if (target instanceof ServerPlayer targetPlayer) {
            	// Player targets need their protection capability synced explicitly after it is
            	// applied.
            	EntityHelper.syncProtectedPlayerCapability(targetPlayer);
			}
			PlayerKnowledgeHandler.rewardKnowledge(player, 3);
			PlayerAlignmentHandler.rewardAlignment(player, ConfigTombstone.alignment.pointsPrayOfProtection.get());
			LangKey.MESSAGE_PRAY_OF_PROTECTION_SUCCESS.sendSpecialMessage(player, target.getName());
			ModTriggers.pray_of_protection.trigger(player);
			return true;
		}
		return false;
	}

    public static boolean onGrave(ServerPlayer player, BlockPos graveCenterPos) {
        // The prayer succeeds only when a prayable block lies within two blocks of the grave
        // centre on every axis. That block becomes the spawn anchor for a familiar.
        @Nullable BlockPos skeletonSpawnPos = findPrayableBlock(player.level(), graveCenterPos);
        if (skeletonSpawnPos != null) {
            PlayerKnowledgeHandler.rewardKnowledge(player, 1);
            ModTriggers.pray_on_grave.trigger(player);
            // if April Fools, apply Bad Omen effect
            if (TimeHelper.isAprilFoolsDay()) {
                EffectHelper.addEffect(player, MobEffects.BAD_OMEN, TimeHelper.tickFromDay(1));
            }
            // get perks
            int multiplyRnd = PlayerKnowledgeHandler.getTotalPerkPoints(player);
            // summon familiar
            int chanceFamiliar = RANDOM.nextInt(100);
            // Integer division makes the normal chance (perkPoints / 5 + 1)%. For example, 12 perk
            // points gives 12 / 5 = 2, so rolls 0 to 2 pass (3%). On April Fools the threshold is
            // 30, giving 31%.
            if (chanceFamiliar <= (TimeHelper.isAprilFoolsDay() ? 30 : multiplyRnd / 5)) {
                final EntityType<?> entityType = TamableType.getRandomTamableEntityType();
                final Entity entity = entityType.create(player.level());
                if (entity instanceof LivingEntity familiar) {
                    // Places the familiar one block above the prayable block, offset on x and z by
                    // `nextFloat()` - 0.5, which lies in [-0.5, 0.5). It is tamed before being
                    // added to the level if it has a tamable type.
                    familiar.setPos(skeletonSpawnPos.getX() + RANDOM.nextFloat() - 0.5D, skeletonSpawnPos.getY() + 1D, skeletonSpawnPos.getZ() + RANDOM.nextFloat() - 0.5D);
                    Optional.ofNullable(TamableType.getType(familiar)).ifPresent(tamableType -> tamableType.setTamedBy(player, familiar));
                    if (familiar instanceof Mob) {
                        ((Mob) familiar).finalizeSpawn(player.serverLevel(), player.level().getCurrentDifficultyAt(familiar.blockPosition()), MobSpawnType.MOB_SUMMONED, null);
                    }
                    player.level().addFreshEntity(familiar);
                    LangKey.MESSAGE_SUMMON_FAMILIAR.sendMessage(player);
                }
            }
            // randomize effect
            if (TimeHelper.isDateAroundHalloween() || RANDOM.nextInt(100) <= ConfigTombstone.decorative_grave.chancePrayReward.get() + multiplyRnd) {
                // Near Halloween the effect is always granted; otherwise the roll passes when it
                // is at most the configured chance plus the total perk points. The duration is the
                // prayer cooldown setting multiplied by 120.
                EffectHelper.addRandomEffect(player, SharedConfigTombstone.decorative_grave.prayerCooldown.get() * 120, true, false, false);
            }
            // Success does not depend on whether a familiar or an effect was actually granted;
            // finding a prayable block is enough.
            return true;
        }
        LangKey.MESSAGE_CANT_PRAY.sendMessage(player, StyleType.COLOR_OFF);
        return false;
    }

    @Nullable
    public static BlockPos findPrayableBlock(Level level, BlockPos startPos) {
        // One mutable position is reused across the 125 checks, so the match must be copied with
        // `immutable()` before returning. Otherwise the caller would hold the mutable object.
        final MutableBlockPos mblock = new MutableBlockPos();
        // The scan runs x, then y, then z from -2 to +2, so the first match in that order wins.
        // For example, a prayable block at offset (-2, 2, 0) is returned before one at (-1, -2,
        // 0).
        for (int x = -2; x <= 2; ++x) {
            for (int y = -2; y <= 2; ++y) {
                for (int z = -2; z <= 2; ++z) {
                    mblock.set(startPos.getX() + x, startPos.getY() + y, startPos.getZ() + z);
                    if (level.getBlockState(mblock).is(ModTags.Blocks.prayable)) {
                        return mblock.immutable();
                    }
                }
            }
        }
        return null;
    }
}
