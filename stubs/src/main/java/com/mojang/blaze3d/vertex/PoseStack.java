// Stand-in for Mojang's PoseStack: a stack of transformation matrices (JOML) that rendering pushes, transforms and pops.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Poses keep only the position matrix, unlike Mojang's, which also keep a normal matrix.
 */
public class PoseStack {
	private final Deque<Pose> poseStack = new ArrayDeque<>();

	public PoseStack() {
		poseStack.addLast(new Pose(new Matrix4f()));
	}

	public void translate(double x, double y, double z) {
		translate((float) x, (float) y, (float) z);
	}

	public void translate(float x, float y, float z) {
		last().pose.translate(x, y, z);
	}

	public void scale(float x, float y, float z) {
		last().pose.scale(x, y, z);
	}

	public void mulPose(Quaternionf quaternion) {
		last().pose.rotate(quaternion);
	}

	public void pushPose() {
		poseStack.addLast(new Pose(new Matrix4f(last().pose)));
	}

	public void popPose() {
		poseStack.removeLast();
	}

	public Pose last() {
		return poseStack.getLast();
	}

	public static final class Pose {
		final Matrix4f pose;

		Pose(Matrix4f pose) {
			this.pose = pose;
		}

		public Matrix4f pose() {
			return pose;
		}
	}
}
