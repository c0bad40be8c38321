/*
 * Keeps the owner name and death time of a player's grave in the block entity's save, under
 * "owner_name" and "death_date", and turns them into display text: a translated "grave of" line
 * and a formatted date and time.
 */
package ovh.corail.tombstone.blockEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import ovh.corail.tombstone.registry.ModBlocks;

/**
 * The owner of a player's grave and the time they died, kept with the grave.
 */
public class BlockEntityPlayerGrave extends BlockEntity {
    /**
     * Empty until a save is loaded or the field is set, so the translated line can show an empty
     * name.
     */
    private String ownerName = "";
    /**
     * Epoch milliseconds, the unit java.util.Date takes; 0L is the epoch itself.
     */
    private long deathDate = 0L;

    public BlockEntityPlayerGrave(BlockPos pos, BlockState state) {
        super(ModBlocks.tile_player_grave, pos, state);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        ownerName = tag.getString("owner_name");
        // CompoundTag getters give a default for an absent key: an empty string for the name and
        // 0L for the date.
        deathDate = tag.getLong("death_date");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString("owner_name", ownerName);
        tag.putLong("death_date", deathDate);
    }

    public String getFormattedInfo() {
        return Component.translatable("tombstone.message.grave_of", ownerName).getString();
    }

    /**
     * The day and time of the death, in the system's time zone.
     */
    public String getFormattedDeathDate() {
        // A new formatter is built on each call, so none is shared between threads; the pattern
        // stops at minutes and shows no seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(deathDate));
    }
}
