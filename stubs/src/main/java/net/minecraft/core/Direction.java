// Stand-in for Minecraft's Direction: the six sides of a block.
package net.minecraft.core;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST;

	public int getStepX() {
		return this == EAST ? 1 : this == WEST ? -1 : 0;
	}

	public int getStepY() {
		return this == UP ? 1 : this == DOWN ? -1 : 0;
	}

	public int getStepZ() {
		return this == SOUTH ? 1 : this == NORTH ? -1 : 0;
	}

	public Axis getAxis() {
		return getStepX() != 0 ? Axis.X : getStepY() != 0 ? Axis.Y : Axis.Z;
	}

	public AxisDirection getAxisDirection() {
		return getStepX() + getStepY() + getStepZ() > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE;
	}

	public Direction getOpposite() {
		return fromAxisAndDirection(getAxis(), getAxisDirection() == AxisDirection.POSITIVE ? AxisDirection.NEGATIVE : AxisDirection.POSITIVE);
	}

	public static Direction fromAxisAndDirection(Axis axis, AxisDirection direction) {
		boolean positive = direction == AxisDirection.POSITIVE;
		return switch (axis) {
			case X -> positive ? EAST : WEST;
			case Y -> positive ? UP : DOWN;
			case Z -> positive ? SOUTH : NORTH;
		};
	}

	/** The horizontal side a yaw in degrees looks to: 0 is south, 90 west, 180 north, 270 east. */
	public static Direction fromYRot(double yRot) {
		int quarter = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
		return new Direction[] {SOUTH, WEST, NORTH, EAST}[quarter];
	}

	public enum Axis {
		X, Y, Z
	}

	public enum AxisDirection {
		POSITIVE, NEGATIVE
	}
}
