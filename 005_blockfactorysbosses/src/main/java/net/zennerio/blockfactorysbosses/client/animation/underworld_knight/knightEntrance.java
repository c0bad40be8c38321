package net.zennerio.blockfactorysbosses.client.animation.underworld_knight;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Keyframe holder for the model that plays it. The clip is a placeholder: the mod's art for it is
 * not part of its files, so it is blank and moves no part.
 */
public class knightEntrance {
	/**
	 * Built once at class load; zero seconds long, with no channels.
	 */
	public static final AnimationDefinition ENTRANCE = AnimationDefinition.Builder.withLength(0f).build();
}
