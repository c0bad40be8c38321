// Stand-in for Minecraft's Camera: the entity it is on, its place and its angles for the frame.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import net.minecraft.util.Mth;

public class Camera {
	private Entity entity;
	private Vec3 position = Vec3.ZERO;
	private boolean detached;
	private float xRot;
	private float yRot;
	private float roll;

	/** At the entity's eyes with its angles; detached is a third-person view. */
	public void setup(Level level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
		// Unlike Minecraft, this ignores partialTick and stays at the eyes when detached.
		this.entity = entity;
		this.detached = detached;
		this.position = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
		setRotation(entity.getYRot(), entity.getXRot(), 0.0F);
	}

	/** NeoForge's: sets yaw, pitch and roll. */
	public void setRotation(float yRot, float xRot, float roll) {
		this.yRot = yRot;
		this.xRot = xRot;
		this.roll = roll;
	}

	public Entity getEntity() {
		return entity;
	}

	public Vec3 getPosition() {
		return position;
	}

	public boolean isDetached() {
		return detached;
	}

	public float getXRot() {
		return xRot;
	}

	public float getYRot() {
		return yRot;
	}

	public float getRoll() {
		return roll;
	}

	/** The camera's turn: its yaw, pitch and roll as a quaternion (facing things drawn turn by it). */
	public Quaternionf rotation() {
		return new Quaternionf().rotationYXZ((float) Math.PI - yRot * Mth.DEG_TO_RAD, -xRot * Mth.DEG_TO_RAD, -roll * Mth.DEG_TO_RAD);
	}
}
