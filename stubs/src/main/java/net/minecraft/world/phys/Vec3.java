// Stand-in for Minecraft's Vec3: a position or motion in the world.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double x() {
		return x;
	}

	public double y() {
		return y;
	}

	public double z() {
		return z;
	}

	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	public Vec3 normalize() {
		double length = length();
		return length < 1.0E-4 ? ZERO : new Vec3(x / length, y / length, z / length);
	}

	public Vec3 scale(double factor) {
		return new Vec3(x * factor, y * factor, z * factor);
	}

	public Vec3 add(double x, double y, double z) {
		return new Vec3(this.x + x, this.y + y, this.z + z);
	}

	public Vec3 multiply(double x, double y, double z) {
		return new Vec3(this.x * x, this.y * y, this.z * z);
	}

	public Vec3 subtract(Vec3 other) {
		return new Vec3(x - other.x, y - other.y, z - other.z);
	}

	public static Vec3 atCenterOf(BlockPos pos) {
		return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
	}

	public static Vec3 atBottomCenterOf(BlockPos pos) {
		return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
	}

	public Vec3 subtract(double x, double y, double z) {
		return add(-x, -y, -z);
	}

	public double horizontalDistance() {
		return Math.sqrt(x * x + z * z);
	}

	public double lengthSqr() {
		return x * x + y * y + z * z;
	}

	public Vec3 multiply(Vec3 other) {
		return multiply(other.x, other.y, other.z);
	}
}
