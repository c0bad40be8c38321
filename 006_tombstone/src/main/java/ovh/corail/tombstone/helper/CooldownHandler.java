/*
 * Stores cooldowns as a list of compounds in the player's tombstone tag, each pairing a cooldown
 * type's ordinal with an absolute world tick. On the server, setCooldown writes the entry and
 * sends the end time to the player. The client writes the same entry through updateClientCooldown,
 * or replaces the whole list with the one getAllCooldowns gives through updateAllClientCooldowns.
 * Reads subtract the current world tick from the stored end.
 */
package ovh.corail.tombstone.helper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import ovh.corail.tombstone.api.cooldown.CooldownType;
import ovh.corail.tombstone.network.CMessageCooldown;
import ovh.corail.tombstone.network.PacketHandler;

/**
 * Each cooldown is kept as the world time it ends at, in the player's tombstone tag, on the server
 * and on the client, which the server keeps up to date.
 */
public final class CooldownHandler {
    /**
     * A single shared instance; the constructor is private.
     */
    public static final CooldownHandler INSTANCE = new CooldownHandler();
    private static final String COOLDOWNS = "tb_cooldowns";
    private static final String TYPE = "type";
    private static final String TIME = "time";

    private CooldownHandler() {
    }

    private long getEndTime(Player player, CooldownType type) {
        for (Tag tag : NBTStackHelper.getListOrCreate(EntityHelper.getTombstoneTag(player), COOLDOWNS)) {
            // Entries match on the type's ordinal, so the order of the CooldownType constants
            // decides which saved time belongs to which type; a type with no entry reads as ended
            // at tick 0.
            if (tag instanceof CompoundTag entry && entry.getInt(TYPE) == type.ordinal()) {
                return entry.getLong(TIME);
            }
        }
        return 0L;
    }

    private void setEndTime(Player player, CooldownType type, long endTime) {
        ListTag list = NBTStackHelper.getListOrCreate(EntityHelper.getTombstoneTag(player), COOLDOWNS);
        // Every old entry of the type is removed before the new one is added, so afterwards the
        // list holds exactly one entry for it.
        list.removeIf(tag -> tag instanceof CompoundTag entry && entry.getInt(TYPE) == type.ordinal());
        CompoundTag entry = new CompoundTag();
        entry.putInt(TYPE, type.ordinal());
        entry.putLong(TIME, endTime);
        list.add(entry);
    }

    /**
     * The ticks left, 0 when the cooldown is over.
     */
    public int getCooldown(Player player, CooldownType type) {
        // An end at tick 1200 read at world tick 1000 gives 200; an end already passed gives 0.
        return (int) Math.max(0L, getEndTime(player, type) - TimeHelper.worldTicks(player.level()));
    }

    public boolean hasCooldown(Player player, CooldownType type) {
        return getCooldown(player, type) > 0;
    }

    public boolean noCooldown(Player player, CooldownType type) {
        return !hasCooldown(player, type);
    }

    /**
     * Starts the full cooldown again.
     */
    public void resetCooldown(ServerPlayer player, CooldownType type) {
        setCooldown(player, type, type.getMaxCooldown(player));
    }

    public void setCooldown(ServerPlayer player, CooldownType type, int ticks) {
        // Stored as an absolute end tick, so the cooldown runs down with world time and no code
        // has to tick it.
        long endTime = TimeHelper.worldTicks(player.level()) + ticks;
        setEndTime(player, type, endTime);
        PacketHandler.sendToPlayer(new CMessageCooldown(type, endTime), player);
    }

    public ListTag getAllCooldowns(ServerPlayer player) {
        return NBTStackHelper.getListOrCreate(EntityHelper.getTombstoneTag(player), COOLDOWNS);
    }

    public void updateClientCooldown(CooldownType type, long worldTime) {
        ProxyHelper.getClientPlayer().ifPresent(player -> setEndTime(player, type, worldTime));
    }

    public void updateAllClientCooldowns(ListTag cooldowns) {
        // The received list is copied before it is stored, so the message's list and the player's
        // data do not share one object.
        ProxyHelper.getClientPlayer().ifPresent(player -> EntityHelper.getTombstoneTag(player).put(COOLDOWNS, cooldowns.copy()));
    }
}
