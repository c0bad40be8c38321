package ovh.corail.tombstone.blockEntity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.block.BlockDecorativeGrave;
import ovh.corail.tombstone.block.SoulType;
import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.helper.TimeHelper;
import ovh.corail.tombstone.registry.ModBlocks;

/**
 * The owner of a decorative grave, and the time until an empty grave draws a weak soul, kept with
 * the grave; a grave without an owner is anyone's.
 */
public class BlockEntityDecorativeGrave extends BlockEntity {
    /**
     * 12000 ticks is ten minutes at 20 ticks per second, spent empty before a weak soul comes.
     */
    private static final int SOUL_CHECK_TIME = 12000;
    @Nullable
    private UUID ownerId = null;
    private String ownerName = "";
    private int soulCheckTime = SOUL_CHECK_TIME;

    public BlockEntityDecorativeGrave(BlockPos pos, BlockState state) {
        super(ModBlocks.tile_decorative_grave, pos, state);
    }

    /**
     * The soul a grave holds circles it: a soul sweeps a quarter of the circle in 25 ticks, and
     * the next one goes on from where it ends.
     */
    public static void clientTick(Level level, BlockPos pos, BlockState state, BlockEntityDecorativeGrave grave) {
        SoulType soulType = state.getValue(BlockDecorativeGrave.SOUL_TYPE);
        if (soulType.hasSoul() && TimeHelper.atInterval(level, 25)) {
            // The quarter is the count of 25-tick steps mod 4: tick 100 gives 0 and tick 125 gives
            // 1, so each soul starts where the last ended.
            ProxyHelper.produceGraveSoul(level, pos, soulType, (int) (TimeHelper.worldTicks(level) / 25 % 4));
        }
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BlockEntityDecorativeGrave grave) {
        // A grave that holds a soul doesn't count down, so the time runs only while it is empty
        // and resumes from where it stopped.
        if (state.getValue(BlockDecorativeGrave.SOUL_TYPE).hasSoul()) {
            return;
        }
        if (--grave.soulCheckTime <= 0) {
            // The timer is reset before the soul is set, so the next empty spell waits the full
            // time again.
            grave.resetCheckSoul();
            level.setBlock(pos, state.setValue(BlockDecorativeGrave.SOUL_TYPE, SoulType.WEAK), Block.UPDATE_ALL);
        }
    }

    /**
     * The time until a soul comes starts again.
     */
    public void resetCheckSoul() {
        soulCheckTime = SOUL_CHECK_TIME;
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // No owner is written as an absent key, which loadAdditional reads back as null.
        if (ownerId != null) {
            tag.putUUID("owner_id", ownerId);
        }
        tag.putString("owner_name", ownerName);
        tag.putInt("soul_check_time", soulCheckTime);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        ownerId = tag.hasUUID("owner_id") ? tag.getUUID("owner_id") : null;
        ownerName = tag.getString("owner_name");
        // A missing key reads as 0, so such a grave gets its soul on its first empty server tick.
        soulCheckTime = tag.getInt("soul_check_time");
    }

    public boolean isOwner(Player player) {
        return ownerId == null || ownerId.equals(player.getGameProfile().getId());
    }

    public void setOwner(@Nullable UUID ownerId, String ownerName, long placeTime) {
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        setChanged();
    }

    public String getOwnerName() {
        return ownerName;
    }
}
