package ovh.corail.tombstone.helper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Finds a free place around a position, where a player (two blocks high) or a block (one block
 * high) can stand on solid ground.
 */
public class SpawnHelper {
    /**
     * The world that is searched and whose blocks are tested.
     */
    private final ServerLevel level;
    private final BlockPos center;

    public SpawnHelper(ServerLevel level, BlockPos center) {
        this.level = level;
        this.center = center;
    }

    /**
     * The nearest free place within the range around the center, or the origin when there is none.
     */
    public Location findSafePlace(int range, boolean forPlayer) {
        List<BlockPos> candidates = new ArrayList<>();
        // A cube of side 2 * range + 1 around the center: range 2 tests 125 positions, range 0
        // only the center.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-range, -range, -range), center.offset(range, range, range))) {
            // betweenClosed moves one mutable position along, so each one is copied before it is
            // kept.
            candidates.add(pos.immutable());
        }
        // Sorted by squared distance, so the first safe position found is the nearest one.
        candidates.sort(Comparator.comparingDouble(pos -> pos.distSqr(center)));
        return candidates.stream().filter(pos -> isSafePlace(pos, forPlayer)).findFirst().map(pos -> new Location(pos, level)).orElse(Location.ORIGIN);
    }

    private boolean isSafePlace(BlockPos pos, boolean forPlayer) {
        // The position, and for a player the block above it too, must be replaceable; the block
        // below must have a collision shape.
        return level.getWorldBorder().isWithinBounds(pos) && !level.isOutsideBuildHeight(pos) && level.getBlockState(pos).canBeReplaced() && (!forPlayer || level.getBlockState(pos.above()).canBeReplaced())
                && !level.getBlockState(pos.below()).getCollisionShape(level, pos.below()).isEmpty();
    }
}
