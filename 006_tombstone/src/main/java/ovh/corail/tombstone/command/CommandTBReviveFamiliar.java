package ovh.corail.tombstone.command;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.helper.EntityHelper;

/**
 * The familiars that died, saved for their owner: the last one is kept in the owner's tombstone
 * data, whence it can be brought back to life.
 */
public final class CommandTBReviveFamiliar {
    /**
     * The key under the owner's tombstone data; changing it loses the saves already made.
     */
    private static final String LAST_FAMILIAR = "tb_last_familiar";

    /**
     * The save of the player's familiar that died last, or null when none did.
     */
    @Nullable
    public static CompoundTag getLastSave(MinecraftServer server, ServerPlayer player) {
        CompoundTag tag = EntityHelper.getTombstoneTag(player);
        // A copy, so changes to it leave the saved tag as it is; an entry that isn't a compound
        // counts as none.
        return tag.contains(LAST_FAMILIAR, CompoundTag.TAG_COMPOUND) ? tag.getCompound(LAST_FAMILIAR).copy() : null;
    }

    public static void saveFamiliar(ServerPlayer owner, CompoundTag familiarSave) {
        // Replaces any earlier save, so only the last familiar to die is kept.
        EntityHelper.getTombstoneTag(owner).put(LAST_FAMILIAR, familiarSave);
    }
}
