// Stand-in for NeoForge's ViewportEvent: posted while the camera of a frame is set up; ComputeCameraAngles lets mods change its angles.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Camera;
import net.neoforged.bus.api.Event;

public abstract class ViewportEvent extends Event {
	private final Camera camera;
	private final double partialTick;

	protected ViewportEvent(Camera camera, double partialTick) {
		this.camera = camera;
		this.partialTick = partialTick;
	}

	public Camera getCamera() {
		return camera;
	}

	public double getPartialTick() {
		return partialTick;
	}

	public static class ComputeCameraAngles extends ViewportEvent {
		private float yaw;
		private float pitch;
		private float roll;

		public ComputeCameraAngles(Camera camera, double partialTick, float yaw, float pitch, float roll) {
			super(camera, partialTick);
			this.yaw = yaw;
			this.pitch = pitch;
			this.roll = roll;
		}

		public float getYaw() {
			return yaw;
		}

		public void setYaw(float yaw) {
			this.yaw = yaw;
		}

		public float getPitch() {
			return pitch;
		}

		public void setPitch(float pitch) {
			this.pitch = pitch;
		}

		public float getRoll() {
			return roll;
		}

		public void setRoll(float roll) {
			this.roll = roll;
		}
	}

	/** Posted for the field of view of a frame; mods may change it. */
	public static class ComputeFov extends ViewportEvent {
		private double fov;

		public ComputeFov(Camera camera, double partialTick, double fov) {
			super(camera, partialTick);
			this.fov = fov;
		}

		public double getFOV() {
			return fov;
		}

		public void setFOV(double fov) {
			this.fov = fov;
		}
	}
}
