// Stand-in for Minecraft's AnimationDefinition: a keyframe animation's length, whether it loops, and its channels for each named part.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;

public record AnimationDefinition(float lengthInSeconds, boolean looping, Map<String, List<AnimationChannel>> boneAnimations) {
	public static class Builder {
		private final float length;

		private Builder(float length) {
			this.length = length;
		}

		public static Builder withLength(float lengthInSeconds) {
			return new Builder(lengthInSeconds);
		}

		public AnimationDefinition build() {
			return new AnimationDefinition(length, false, Map.of());
		}
	}
}
