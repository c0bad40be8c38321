package net.zennerio.blockfactorysbosses.client.animation.underworld_knight;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

// Defines the ATTACK_CANCEL animation, with rotation and position keyframes for each bone.
public class knightThrustDeathCancel {
	/**
	 * Every channel has a single keyframe at time 0, so over the 0.2-second loop each bone holds
	 * one fixed pose rather than moving; linear interpolation has no second keyframe to blend
	 * toward. Looping keeps that pose applied for as long as the animation runs instead of letting
	 * it end after 0.2 seconds. Rotation values are in degrees and are converted by degreeVec;
	 * position values go through posVec as model-space offsets. A bone listed here is driven only
	 * while this animation plays, and a bone name must match a part in the model that runs it or
	 * that channel has nothing to move. Changing any number changes the held pose directly, since
	 * nothing is interpolated over time.
	 */
	public static final AnimationDefinition ATTACK_CANCEL = AnimationDefinition.Builder.withLength(0.2F).looping()
		.addAnimation("hips", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0F, KeyframeAnimations.degreeVec(-65.504F, -16.6F, -3.612F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("hips", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0F, KeyframeAnimations.posVec(-15.047F, 16.2F, 7.347F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("leg_L", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0F, KeyframeAnimations.degreeVec(-36.021F, 67.979F, 72.823F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("leg_L", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0F, KeyframeAnimations.posVec(14.992F, -8.238F, 2.555F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("chest", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0F, KeyframeAnimations.degreeVec(14.801F, 4.489F, 25.114F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("cape", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0F, KeyframeAnimations.degreeVec(-62.112F, -57.162F, 7.297F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("arm_L", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0F, KeyframeAnimations.degreeVec(-45.789F, 9.586F, -19.974F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("arm_L", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0F, KeyframeAnimations.posVec(1.757F, 1.493F, -2.057F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("head", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0F, KeyframeAnimations.degreeVec(39.174F, -9.465F, -35.861F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("arm_R", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0F, KeyframeAnimations.degreeVec(-42.826F, -45.044F, 5.287F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("arm_R", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0F, KeyframeAnimations.posVec(-8.665F, -5F, -0.773F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("sword", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0F, KeyframeAnimations.degreeVec(10F, 0F, 0F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("leg_R", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0F, KeyframeAnimations.degreeVec(-46.73F, -56.769F, -43.144F),
			AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("leg_R", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0F, KeyframeAnimations.posVec(-4.143F, -11.608F, -4.733F),
			AnimationChannel.Interpolations.LINEAR)
		))
	.build();


}
