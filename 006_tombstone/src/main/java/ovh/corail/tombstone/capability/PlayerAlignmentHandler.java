/*
 * Keeps a player's alignment score in the tombstone tag and maps it to a level from -4 to 4.
 * rewardAlignment is the server-side entry point for changes. It optionally messages the player
 * and doubles a change that goes against the current side of the scale. It then clamps and stores
 * the new value and sends the stored value to that player's client.
 */
package ovh.corail.tombstone.capability;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.PlayerPreference;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.network.CMessagePlayerCapSyncAlignment;
import ovh.corail.tombstone.network.PacketHandler;

/**
 * Alignment is stored as a short in the tombstone tag; rewards keep it between the min and max
 * values.
 */
public class PlayerAlignmentHandler {
    private static final String ALIGNMENT = "alignment";

    public static int getAlignmentValue(Player player) {
        // getShort returns 0 for a missing key, so a new player starts at level 0.
        return EntityHelper.getTombstoneTag(player).getShort(ALIGNMENT);
    }

    public static int getAlignmentMinValue() {
        return -5000;
    }

    public static int getAlignmentMaxValue() {
        return 5000;
    }

    public static void setAlignment(Player player, int alignment) {
        // The cast keeps only 16 bits; a caller other than rewardAlignment must keep the value
        // within short range itself.
        EntityHelper.getTombstoneTag(player).putShort(ALIGNMENT, (short) alignment);
    }

    /**
     * The bands are symmetric: 499 gives 0, 500 gives 1, -500 gives -1, 2999 gives 2, and only
     * 5000 or more gives 4.
     */
    public static int getAlignmentLevel(Player player) {
        int alignment = getAlignmentValue(player);
        if (alignment <= getAlignmentMinValue()) return -4;
        if (alignment <= -3000) return -3;
        if (alignment <= -1500) return -2;
        if (alignment <= -500) return -1;
        if (alignment < 500) return 0;
        if (alignment < 1500) return 1;
        if (alignment < 3000) return 2;
        if (alignment < getAlignmentMaxValue()) return 3;
        return 4;
    }

    public static void rewardAlignment(ServerPlayer player, int alignment) {
        // An invalid player or a zero change does nothing at all: no message, no store and no
        // sync.
        if (EntityHelper.isValidServerPlayer(player) && alignment != 0) {
            if (PlayerPreference.get(player).displayAlignmentMessage()) {
                (alignment > 0 ? LangKey.MESSAGE_INCREASE_OF : LangKey.MESSAGE_DECREASE_OF).sendMessage(player, StyleType.MESSAGE_SPELL, LangKey.MESSAGE_YOUR_ALIGNMENT.getText(), Math.abs(alignment));
            }
            // The check uses the level, not the raw value. At 300 (level 0) a change of -100 stays
            // -100. At -600 (level -1) a change of +100 becomes +200.
            int oldAlignment = getAlignmentLevel(player);
            // moving back toward the opposite side counts double
            if (alignment > 0 && oldAlignment < 0 || alignment < 0 && oldAlignment > 0) {
                alignment *= 2;
            }
            // The sum stays within the min/max values, so the stored short never wraps.
            setAlignment(player, Mth.clamp(getAlignmentValue(player) + alignment, getAlignmentMinValue(), getAlignmentMaxValue()));
            // Reads the value back after storing it, so the client receives the clamped result.
            PacketHandler.sendToPlayer(new CMessagePlayerCapSyncAlignment(getAlignmentValue(player)), player);
        }
    }
}
