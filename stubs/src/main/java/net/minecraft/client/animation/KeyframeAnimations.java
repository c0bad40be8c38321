// Stand-in for Minecraft's KeyframeAnimations: applies an animation at a time to the model's parts of the channels' names.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HierarchicalModel;

import org.joml.Vector3f;

public class KeyframeAnimations {
	/** For each channel: the keyframes before and after the time, interpolated by the later one's way, applied to the named part (a part the model lacks is skipped). */
	public static void animate(HierarchicalModel<?> model, AnimationDefinition animationDefinition, long accumulatedTime, float scale, Vector3f animationVecCache) {
		float seconds = accumulatedTime / 1000.0F;
		float elapsed = animationDefinition.looping() ? seconds % animationDefinition.lengthInSeconds() : seconds;
		for (Map.Entry<String, List<AnimationChannel>> entry : animationDefinition.boneAnimations().entrySet()) {
			model.getAnyDescendantWithName(entry.getKey()).ifPresent(part -> entry.getValue().forEach(channel -> {
				Keyframe[] keyframes = channel.keyframes();
				int current = 0;
				while (current + 1 < keyframes.length && keyframes[current + 1].timestamp() < elapsed) {
					current++;
				}
				int target = Math.min(keyframes.length - 1, current + 1);
				float span = keyframes[target].timestamp() - keyframes[current].timestamp();
				float alpha = target != current && span > 0 ? Math.max(0.0F, Math.min(1.0F, (elapsed - keyframes[current].timestamp()) / span)) : 0.0F;
				keyframes[target].interpolation().apply(animationVecCache, alpha, keyframes, current, target, scale);
				channel.target().apply(part, animationVecCache);
			}));
		}
	}

	/** A move in pixels, written y-up: the parts' y points down. */
	public static Vector3f posVec(float x, float y, float z) {
		return new Vector3f(x, -y, z);
	}

	/** A turn in degrees, kept in radians. */
	public static Vector3f degreeVec(float xDegrees, float yDegrees, float zDegrees) {
		return new Vector3f((float) Math.toRadians(xDegrees), (float) Math.toRadians(yDegrees), (float) Math.toRadians(zDegrees));
	}

	/** A scale, kept as its difference from 1 so that channels add up. */
	public static Vector3f scaleVec(double xScale, double yScale, double zScale) {
		return new Vector3f((float) (xScale - 1.0), (float) (yScale - 1.0), (float) (zScale - 1.0));
	}
}
