// Stand-in for Minecraft's Entity: its type, level, position, tags and random source.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	protected final RandomSource random = RandomSource.create();
	private final EntityType<?> type;
	private final Level level;
	private double x;
	private double y;
	private double z;
	private float xRot;
	private float yRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	private final Set<String> tags = new HashSet<>();
	private boolean removed;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public RandomSource getRandom() {
		return random;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public double getEyeY() {
		return y + type.getHeight() * 0.85F;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public double distanceToSqr(Entity other) {
		double dx = x - other.x;
		double dy = y - other.y;
		double dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public AABB getBoundingBox() {
		double half = type.getWidth() / 2;
		return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
	}

	public Set<String> getTags() {
		return tags;
	}

	public boolean addTag(String tag) {
		return tags.add(tag);
	}

	public boolean isAlive() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		removed = true;
	}

	public boolean isSpectator() {
		return false;
	}

	public void tick() {
	}
}
