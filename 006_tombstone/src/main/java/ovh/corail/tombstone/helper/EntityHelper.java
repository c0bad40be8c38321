package ovh.corail.tombstone.helper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.util.FakePlayer;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.network.CMessagePlayerCapSyncAlignment;
import ovh.corail.tombstone.network.CMessagePlayerCapSyncKnowledge;
import ovh.corail.tombstone.network.CMessagePlayerCapSyncPerks;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.perk.Perk;

/**
 * Checks on players and living entities, and the player's own tombstone data.
 */
public final class EntityHelper {
    private static final String TOMBSTONE_TAG = "tombstone";

    /**
     * A real player: fake players of other mods are not.
     */
    public static boolean isValidPlayer(@Nullable Entity entity) {
        return entity instanceof Player && !(entity instanceof FakePlayer);
    }

    public static boolean isValidServerPlayer(@Nullable Entity entity) {
        return entity instanceof ServerPlayer && isValidPlayer(entity);
    }

    /**
     * A server player that the server does not list among its connected players.
     */
    public static boolean checkUnconventionalFakePlayer(ServerPlayer player) {
        return player.getServer() == null || player.getServer().getPlayerList().getPlayer(player.getUUID()) != player;
    }

    public static int getPerkLevelWithBonus(Player player, @Nullable Perk perk) {
        return PlayerKnowledgeHandler.getPerkLevelWithBonus(player, perk);
    }

    /**
     * The compound of the player's persistent data that holds this mod's state, created on first
     * use.
     */
    public static CompoundTag getTombstoneTag(Player player) {
        CompoundTag persistentData = player.getPersistentData();
        if (!persistentData.contains(TOMBSTONE_TAG, CompoundTag.TAG_COMPOUND)) {
            persistentData.put(TOMBSTONE_TAG, new CompoundTag());
        }
        return persistentData.getCompound(TOMBSTONE_TAG);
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
}
