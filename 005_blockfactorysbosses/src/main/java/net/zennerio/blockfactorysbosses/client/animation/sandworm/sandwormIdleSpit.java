package net.zennerio.blockfactorysbosses.client.animation.sandworm;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Keyframe holder for the model that plays it. The clips are placeholders: the mod's art for them is
 * not part of its files, so each is blank and moves no part.
 */
public class sandwormIdleSpit {
	/**
	 * Both clips are built once at class load; each is zero seconds long, with no channels.
	 */
	public static final AnimationDefinition IDLE = AnimationDefinition.Builder.withLength(0f).build();
	public static final AnimationDefinition POISON_SPIT = AnimationDefinition.Builder.withLength(0f).build();
}
