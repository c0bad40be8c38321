package ovh.corail.tombstone.api.cooldown;

import net.minecraft.world.entity.player.Player;

import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.TimeHelper;

/**
 * The player cooldowns the mod keeps; the ordinal is the id sent to the client.
 */
public enum CooldownType {
    /**
     * The ordinal is the id, so new constants go at the end.
     */
    NEXT_PRAY;

    /**
     * The full cooldown in ticks, from the prayer cooldown of the shared config, in minutes.
     */
    public int getMaxCooldown(Player player) {
        // Read from the config on each call.
        return TimeHelper.tickFromMinute(SharedConfigTombstone.decorative_grave.prayerCooldown.get());
    }
}
