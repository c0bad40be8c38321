// Stand-in for Minecraft's AnimationChannel: the keyframes of what one animation does to a part, and how that is applied.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;

import org.joml.Vector3f;

public record AnimationChannel(Target target, Keyframe... keyframes) {
	public interface Target {
		void apply(ModelPart part, Vector3f value);
	}

	public interface Interpolation {
		Vector3f apply(Vector3f destination, float alpha, Keyframe[] keyframes, int currentFrame, int targetFrame, float scale);
	}

	/** What a channel's value does to its part: moves it (pixels), turns it (radians) or scales it (added to 1). */
	public static class Targets {
		public static final Target POSITION = ModelPart::offsetPos;
		public static final Target ROTATION = ModelPart::offsetRotation;
		public static final Target SCALE = ModelPart::offsetScale;
	}

	public static class Interpolations {
		/** Straight from the current keyframe's value to the target's, times the scale. */
		public static final Interpolation LINEAR = (destination, alpha, keyframes, currentFrame, targetFrame, scale) -> keyframes[currentFrame].target()
				.lerp(keyframes[targetFrame].target(), alpha, destination).mul(scale);
	}
}
