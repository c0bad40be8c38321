/*
 * Holds a block position and a dimension id as plain values. Every constructor ends in the
 * (BlockPos, ResourceLocation) one. equals and hashCode compare by value, which lets isOrigin test
 * against the ORIGIN sentinel and lets locations serve as map keys. asGlobalPos and getPos turn
 * the values back into game types.
 */
package ovh.corail.tombstone.helper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * A block position in a dimension; the origin of the overworld stands for "no location".
 */
public class Location {
    /**
     * A real spot at 0,0,0 in the overworld can't be told apart from this "no location" value.
     */
    public static final Location ORIGIN = new Location(BlockPos.ZERO, Level.OVERWORLD.location());
    public final int x;
    public final int y;
    public final int z;
    /**
     * The dimension's id, not a level, so a location can be kept while its dimension isn't loaded.
     */
    public final ResourceLocation dim;

    public Location(BlockPos pos, ResourceLocation dim) {
        this.x = pos.getX();
        this.y = pos.getY();
        this.z = pos.getZ();
        this.dim = dim;
    }

    public Location(GlobalPos globalPos) {
        this(globalPos.pos(), globalPos.dimension().location());
    }

    public Location(BlockPos pos, Level level) {
        this(pos, level.dimension().location());
    }

    public Location(int x, int y, int z, Level level) {
        this(new BlockPos(x, y, z), level);
    }

    public Location(Entity entity) {
        this(entity.blockPosition(), entity.level());
    }

    public boolean isOrigin() {
        // Compares by value, so a location read back from NBT at the overworld origin also counts
        // as none.
        return equals(ORIGIN);
    }

    public GlobalPos asGlobalPos() {
        // Rebuilds the dimension key from the stored id; nothing checks that the dimension exists.
        return GlobalPos.of(ResourceKey.create(Registries.DIMENSION, dim), getPos());
    }

    public BlockPos getPos() {
        // A new BlockPos is built on each call.
        return new BlockPos(x, y, z);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Location location && location.x == x && location.y == y && location.z == z && location.dim.equals(dim);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal locations hash alike.
        return 31 * getPos().hashCode() + dim.hashCode();
    }
}
