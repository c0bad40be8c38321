package net.zennerio.blockfactorysbosses.client.animation;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Keyframe holder for the model that plays it. The clips are placeholders: the mod's art for them is
 * not part of its files, so each is blank and moves no part.
 */
public class flaming_skeleton_guard_fireballAnimation {
	/**
	 * Each clip is built once at class load and shared. Each is zero seconds long, with no
	 * keyframe channels.
	 */
	public static final AnimationDefinition THROW_FIRE_BALLS = AnimationDefinition.Builder.withLength(0f).build();
	public static final AnimationDefinition IDLE = AnimationDefinition.Builder.withLength(0f).build();
	public static final AnimationDefinition WALK = AnimationDefinition.Builder.withLength(0f).build();
}
