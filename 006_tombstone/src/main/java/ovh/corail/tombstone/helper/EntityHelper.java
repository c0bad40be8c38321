/*
 * Static checks and thin wrappers over player, mob and capability state. getTombstoneTag is the
 * shared store: it creates the nested compounds when needed and returns the live compound, so
 * callers such as CooldownHandler write straight into the player's persistent data. The sync
 * methods read capability values on the server and send one message per value to that player's
 * client. Item cooldowns go through the vanilla per-item cooldown tracker.
 */
package ovh.corail.tombstone.helper;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.util.FakePlayer;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.capability.ProtectedEntityHandler;
import ovh.corail.tombstone.capability.ServantUndeadHandler;
import ovh.corail.tombstone.entity.GraveGuardian;
import ovh.corail.tombstone.network.CMessagePlayerCapSyncAlignment;
import ovh.corail.tombstone.network.CMessagePlayerCapSyncKnowledge;
import ovh.corail.tombstone.network.CMessagePlayerCapSyncPerks;
import ovh.corail.tombstone.network.CMessagePlayerProtection;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.perk.Perk;

import java.util.Optional;
import java.util.UUID;

/**
 * Checks on players and living entities, and the player's own tombstone data.
 */
public final class EntityHelper {
    private static final String TOMBSTONE_TAG = "tombstone";

    /**
     * A real player: fake players of other mods are not.
     */
    public static boolean isValidPlayer(@Nullable Entity entity) {
        // FakePlayer extends ServerPlayer, so the Player test alone would accept it.
        return entity instanceof Player && !(entity instanceof FakePlayer);
    }

    public static boolean isValidServerPlayer(@Nullable Entity entity) {
        // Both checks are needed: a client-side player fails the first, and a FakePlayer fails the
        // second.
        return entity instanceof ServerPlayer && isValidPlayer(entity);
    }

    /**
     * A server player that the server does not list among its connected players.
     */
    public static boolean checkUnconventionalFakePlayer(ServerPlayer player) {
        // True for a player with no server, or one that is not the object registered under its
        // UUID, which catches fake players that do not extend FakePlayer.
        return player.getServer() == null || player.getServer().getPlayerList().getPlayer(player.getUUID()) != player;
    }

    public static int getPerkLevelWithBonus(Player player, @Nullable Perk perk) {
        return PlayerKnowledgeHandler.getPerkLevelWithBonus(player, perk);
    }

    /**
     * The compound of the player's persistent data that holds this mod's state, created on first
     * use; it sits in the compound the game carries to the respawned player.
     */
    public static CompoundTag getTombstoneTag(Player player) {
        // Each call walks two levels and creates the missing ones, so the first call on a new
        // player writes two empty compounds.
        CompoundTag persistentData = getOrCreateCompound(player.getPersistentData(), Player.PERSISTED_NBT_TAG);
        return getOrCreateCompound(persistentData, TOMBSTONE_TAG);
    }

    private static CompoundTag getOrCreateCompound(CompoundTag tag, String key) {
        // A value of another type under the key is replaced by an empty compound rather than
        // causing a failure.
        if (!tag.contains(key, CompoundTag.TAG_COMPOUND)) {
            tag.put(key, new CompoundTag());
        }
        // Returns the stored compound itself, so the caller's changes land in the player's data.
        return tag.getCompound(key);
    }

    public static boolean isBoss(LivingEntity entity) {
        return entity.getType().is(Tags.EntityTypes.BOSSES);
    }

    public static boolean isEnemy(Entity entity) {
        return entity instanceof Enemy;
    }

    public static boolean isUndead(LivingEntity entity) {
        return entity.getType().is(EntityTypeTags.UNDEAD);
    }

    public static void resetAttackAction(LivingEntity entity) {
        if (entity instanceof Mob mob) {
            mob.setTarget(null);
        }
    }

    public static void resetNutrition(ServerPlayer player) {
        // Sets the food level to 20, a full bar, and saturation to 20.
        player.getFoodData().setFoodLevel(20);
        player.getFoodData().setSaturation(20F);
    }

    /**
     * Sends the player's knowledge, perks and alignment to its client.
     */
    public static void syncPlayerCapability(ServerPlayer player) {
        PacketHandler.sendToPlayer(new CMessagePlayerCapSyncKnowledge(PlayerKnowledgeHandler.getKnowledge(player)), player);
        PacketHandler.sendToPlayer(new CMessagePlayerCapSyncPerks(PlayerKnowledgeHandler.getPerks(player)), player);
        PacketHandler.sendToPlayer(new CMessagePlayerCapSyncAlignment(PlayerAlignmentHandler.getAlignmentValue(player)), player);
    }

    /**
     * The mod's items share the player's item cooldowns.
     */
    public static boolean hasGlobalItemCooldown(Player player, Item item) {
        // Cooldowns are kept per item, so every stack of one item shares one cooldown.
        return player.getCooldowns().isOnCooldown(item);
    }

    public static boolean hasGlobalItemCooldown(Player player, ItemStack stack) {
        return hasGlobalItemCooldown(player, stack.getItem());
    }

    public static boolean noGlobalItemCooldown(Player player, Item item) {
        return !hasGlobalItemCooldown(player, item);
    }

    public static boolean noGlobalItemCooldown(Player player, ItemStack stack) {
        return !hasGlobalItemCooldown(player, stack);
    }

    public static void setGlobalItemCooldown(Player player, Item item, int ticks) {
        player.getCooldowns().addCooldown(item, ticks);
    }

    public static void setGlobalItemCooldown(Player player, ItemStack stack, int ticks) {
        setGlobalItemCooldown(player, stack.getItem(), ticks);
    }

    public static Optional<UUID> getServantOwnerId(LivingEntity entity) {
        return ServantUndeadHandler.getOwnerId(entity);
    }

    /**
     * An undead mob that a player owns as a servant.
     */
    public static boolean isServant(Mob mob) {
        // Both the capability and an owner are needed; a mob with the capability but no owner is
        // not a servant.
        return ServantUndeadHandler.hasCapability(mob) && ServantUndeadHandler.hasOwner(mob);
    }

    public static Optional<Player> getServantOwner(Mob mob) {
        return ServantUndeadHandler.getOwner(mob);
    }

    /**
     * No grave guardian lives within 32 blocks of the place.
     */
    public static boolean noGraveGuardianAround(ServerLevel level, BlockPos pos) {
        // The box is the block grown by 32 in every direction, a cube 65 blocks wide; the
        // Entity::isAlive filter ignores dead guardians.
        return level.getEntitiesOfClass(GraveGuardian.class, new AABB(pos).inflate(32D), Entity::isAlive).isEmpty();
    }

    /**
     * The mob is after an enemy.
     */
    public static boolean targetAnEnemy(Mob mob) {
        // A target that is dead or is not an Enemy does not count.
        return mob.getTarget() != null && mob.getTarget().isAlive() && isEnemy(mob.getTarget());
    }

    /**
     * Sends the player's protection to its client.
     */
    public static void syncProtectedPlayerCapability(ServerPlayer player) {
        // Sends only whether protection is active, not the safe location.
        PacketHandler.sendToPlayer(new CMessagePlayerProtection(ProtectedEntityHandler.isActive(player)), player);
    }
}
