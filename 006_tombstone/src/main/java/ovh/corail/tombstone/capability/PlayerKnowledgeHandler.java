/*
 * Tracks a player's knowledge and perk levels in the tombstone tag. The total number of perk
 * points comes from knowledge: it is the floor of the square root of knowledge minus one, so
 * getKnowledgeForLevel(n) = n*n+1 is the knowledge needed for n points. rewardKnowledge and
 * loseKnowledge compare the point total before and after a change. On a gain they announce the new
 * points; on a loss they strip perk levels to cover the lost points, and both then sync the
 * client. Every perk accessor reads a new map from the tag, and changes persist only when the
 * whole map is written back with setPerks.
 */
package ovh.corail.tombstone.capability;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.NBTStackHelper;
import ovh.corail.tombstone.helper.PlayerPreference;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.network.CMessageLevelUp;
import ovh.corail.tombstone.network.CMessagePlayerCapSyncKnowledge;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.perk.Perk;
import ovh.corail.tombstone.registry.ModTriggers;

public class PlayerKnowledgeHandler {
    private static final String KNOWLEDGE = "knowledge";

    public static int getKnowledge(Player player) {
        return EntityHelper.getTombstoneTag(player).getInt(KNOWLEDGE);
    }

    public static void setKnowledge(Player player, int knowledge) {
        // A negative value is stored as 0, so a loss larger than the current knowledge simply
        // leaves 0.
        EntityHelper.getTombstoneTag(player).putInt(KNOWLEDGE, Math.max(0, knowledge));
    }

    public static void rewardKnowledge(ServerPlayer player, int amount) {
        if (EntityHelper.isValidServerPlayer(player) && amount > 0) {
            // The total is taken before the change so the gain can be worked out. Example:
            // knowledge 5 has sqrt(4)=2 points; adding 5 gives 10, so sqrt(9)=3 points, and 1
            // point was earned.
            int oldPerkPoints = getTotalPerkPoints(player);
            setKnowledge(player, getKnowledge(player) + amount);
            if (PlayerPreference.get(player).displayKnowledgeMessage()) {
                LangKey.MESSAGE_INCREASE_OF.sendMessage(player, StyleType.MESSAGE_SPELL, LangKey.MESSAGE_YOUR_KNOWLEDGE.getText(), amount);
            }
            int newPerkPoints = getTotalPerkPoints(player);
            int earnedPerkPoints = newPerkPoints - oldPerkPoints;
            if (earnedPerkPoints > 0) {
                PacketHandler.sendToPlayer(new CMessageLevelUp(earnedPerkPoints), player);
                // A previous total of 0 means knowledge was 0 or 1 before this reward.
                if (oldPerkPoints == 0) {
                    ModTriggers.first_knowledge.trigger(player);
                }
                // Each milestone fires only on the reward that crosses it; one large reward can
                // fire first_knowledge, mastery_1 and mastery_2 together.
                if (oldPerkPoints < 10 && newPerkPoints >= 10) {
                    ModTriggers.mastery_1.trigger(player);
                }
                if (oldPerkPoints < 20 && newPerkPoints >= 20) {
                    ModTriggers.mastery_2.trigger(player);
                }
            }
            // Knowledge is synced even when no perk point was earned.
            PacketHandler.sendToPlayer(new CMessagePlayerCapSyncKnowledge(getKnowledge(player)), player);
        }
    }

    public static void loseKnowledge(ServerPlayer player, int amount) {
        if (EntityHelper.isValidServerPlayer(player)) {
            int oldPerkPoints = getTotalPerkPoints(player);
            setKnowledge(player, getKnowledge(player) - amount);
            int lostPerkPoints = oldPerkPoints - getTotalPerkPoints(player);
            if (lostPerkPoints > 0) {
                // remove perk levels until the lost perk points are covered
                Map<Perk, Integer> perks = getPerks(player);
                // perks is a HashMap, so the order in which perks lose levels is not defined here.
                Iterator<Map.Entry<Perk, Integer>> it = perks.entrySet().iterator();
                while (it.hasNext() && lostPerkPoints > 0) {
                    Map.Entry<Perk, Integer> entry = it.next();
                    // A disabled perk is dropped from the map and saved that way, and it does not
                    // count toward the lost points.
                    if (Helper.isDisabledPerk(entry.getKey(), player)) {
                        it.remove();
                        continue;
                    }
                    // Levels come off from the highest, each one subtracting getCost for that
                    // level, and removing level 1 deletes the entry. Example: 3 points lost and a
                    // level-2 perk costing 2 per level: both levels go and the count ends at -1,
                    // so more may be removed than was strictly needed.
                    for (int i = entry.getValue(); i >= 1 && lostPerkPoints > 0; i--) {
                        int cost = entry.getKey().getCost(i);
                        lostPerkPoints -= cost;
                        if (i == 1) {
                            it.remove();
                        } else {
                            entry.setValue(i - 1);
                        }
                    }
                }
                // Perks changed, so the whole capability is synced; the else branch syncs only
                // knowledge.
                setPerks(player, perks);
                EntityHelper.syncPlayerCapability(player);
            } else {
                PacketHandler.sendToPlayer(new CMessagePlayerCapSyncKnowledge(getKnowledge(player)), player);
            }
            if (PlayerPreference.get(player).displayKnowledgeMessage()) {
                // The message shows the requested amount, even when the floor at 0 removed less
                // than that.
                LangKey.MESSAGE_DECREASE_OF.sendMessage(player, StyleType.MESSAGE_SPELL, LangKey.MESSAGE_YOUR_KNOWLEDGE.getText(), amount);
            }
        }
    }

    public static int getKnowledgeForLevel(int level) {
        // Example: level 3 needs 10 knowledge, and getTotalPerkPoints gives sqrt(10-1)=3 for it.
        return level <= 0 ? 0 : level * level + 1;
    }

    /**
     * Adds up the cost of every level from the current one down to 1. Disabled perks are removed
     * only from this local map, not from storage.
     */
    public static int getUsedPerkPoints(Player player) {
        int perkPoints = 0;
        Iterator<Map.Entry<Perk, Integer>> it = getPerks(player).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Perk, Integer> entry = it.next();
            if (Helper.isDisabledPerk(entry.getKey(), player)) {
                it.remove();
                continue;
            }
            for (int i = entry.getValue(); i >= 1; i--) {
                perkPoints += entry.getKey().getCost(i);
            }
        }
        return perkPoints;
    }

    public static int getTotalPerkPoints(Player player) {
        // Knowledge 10 gives 3 points and 17 gives 4. Knowledge 0 takes the root of -1, which is
        // NaN, and the int cast turns it into 0.
        return (int) Mth.sqrt(getKnowledge(player) - 1);
    }

    public static Map<Perk, Integer> getPerks(Player player) {
        Map<Perk, Integer> perks = new HashMap<>();
        // A new map is built on each call, so callers may change it freely; storage is unchanged
        // until setPerks.
        NBTStackHelper.readPerks(perks, EntityHelper.getTombstoneTag(player));
        return perks;
    }

    public static void setPerks(Player player, Map<Perk, Integer> perks) {
        NBTStackHelper.writePerks(perks, EntityHelper.getTombstoneTag(player));
    }

    public static void setPerk(Player player, Perk perk, int level) {
        Map<Perk, Integer> perks = getPerks(player);
        perks.put(perk, level);
        setPerks(player, perks);
    }

    public static void removePerk(Player player, Perk perk) {
        Map<Perk, Integer> perks = getPerks(player);
        perks.remove(perk);
        setPerks(player, perks);
    }

    public static int getPerkLevel(Player player, Perk perk) {
        // A disabled perk reads as level 0 even if a level is stored for it.
        return perk.isDisabled(player) ? 0 : getPerks(player).getOrDefault(perk, 0);
    }

    public static int getPerkLevelWithBonus(Player player, @Nullable Perk perk) {
        if (EntityHelper.isValidPlayer(player) && perk != null && !perk.isDisabled(player)) {
            // The bonus can go above the stored level but is capped at getLevelMax. Example: level
            // 4 plus bonus 2 with a max of 5 gives 5.
            return Math.min(getPerkLevel(player, perk) + perk.getLevelBonus(player), perk.getLevelMax());
        }
        return 0;
    }

    public static void resetPerks(ServerPlayer player) {
        // Only the perk levels are cleared; knowledge stays, so getUsedPerkPoints drops to 0 while
        // the total stays the same.
        setPerks(player, new HashMap<>());
        EntityHelper.syncPlayerCapability(player);
    }
}
