package net.zennerio.blockfactorysbosses.client.animation.underworld_knight;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Keyframe holder for the model that plays it. The clips are placeholders: the mod's art for them is
 * not part of its files, so each is blank and moves no part.
 */
public class knightIdleKnockDodge {
	/**
	 * All three clips are built once at class load and shared. Each is zero seconds long, with no
	 * channels.
	 */
	public static final AnimationDefinition IDLE_1 = AnimationDefinition.Builder.withLength(0f).build();
	public static final AnimationDefinition KNOCKED_DOWN = AnimationDefinition.Builder.withLength(0f).build();
	public static final AnimationDefinition WALK = AnimationDefinition.Builder.withLength(0f).build();
}
