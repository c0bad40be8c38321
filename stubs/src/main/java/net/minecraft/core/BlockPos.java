// Stand-in for Minecraft's BlockPos: the integer position of a block.
package net.minecraft.core;

import java.util.List;
import java.util.ArrayList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.world.phys.Vec3;

public class BlockPos {
	private final int x;
	private final int y;
	private final int z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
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
		return other instanceof BlockPos pos && getX() == pos.getX() && getY() == pos.getY() && getZ() == pos.getZ();
	}

	@Override
	public int hashCode() {
		return (getY() + getZ() * 31) * 31 + getX();
	}

	@Override
	public String toString() {
		return "BlockPos{x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "}";
	}

	public static final BlockPos ZERO = new BlockPos(0, 0, 0);
	public static final Codec<BlockPos> CODEC = Codec.INT.listOf().comapFlatMap(ints -> ints.size() != 3 ? DataResult.error(() -> "A position is 3 ints: " + ints)
			: DataResult.success(new BlockPos(ints.get(0), ints.get(1), ints.get(2))), pos -> List.of(pos.getX(), pos.getY(), pos.getZ()));

	public BlockPos offset(int dx, int dy, int dz) {
		return new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
	}

	public BlockPos below() {
		return offset(0, -1, 0);
	}

	public BlockPos above() {
		return offset(0, 1, 0);
	}

	public BlockPos relative(Direction direction) {
		return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
	}

	/** The position itself; a mutable position gives a fixed copy. */
	public BlockPos immutable() {
		return this;
	}

	public double distSqr(BlockPos other) {
		double dx = getX() - other.getX();
		double dy = getY() - other.getY();
		double dz = getZ() - other.getZ();
		return dx * dx + dy * dy + dz * dz;
	}

	/** Every position of the box between the two corners, x first, then y, then z. */
	public static Iterable<BlockPos> betweenClosed(BlockPos from, BlockPos to) {
		// This builds a list of separate fixed positions, while Minecraft's betweenClosed hands
		// back one mutable position moved each step, so callers there must call immutable() to
		// keep any of them.
		List<BlockPos> positions = new ArrayList<>();
		for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++) {
			for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++) {
				for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++) {
					positions.add(new BlockPos(x, y, z));
				}
			}
		}
		return positions;
	}

	/** A position that moves, for walking through many positions. */
	public static class MutableBlockPos extends BlockPos {
		private int mx;
		private int my;
		private int mz;

		public MutableBlockPos() {
			super(0, 0, 0);
		}

		public MutableBlockPos set(int x, int y, int z) {
			this.mx = x;
			this.my = y;
			this.mz = z;
			return this;
		}

		@Override
		public int getX() {
			return mx;
		}

		@Override
		public int getY() {
			return my;
		}

		@Override
		public int getZ() {
			return mz;
		}

		@Override
		public BlockPos immutable() {
			return new BlockPos(mx, my, mz);
		}
	}

	public static BlockPos containing(Vec3 pos) {
		return containing(pos.x, pos.y, pos.z);
	}

	public int distManhattan(BlockPos other) {
		return Math.abs(getX() - other.getX()) + Math.abs(getY() - other.getY()) + Math.abs(getZ() - other.getZ());
	}
}
