/*
 * Defines a fixed body pose for a dragon model as a looping AnimationDefinition that lasts 0.12
 * seconds. Each bone channel holds a single keyframe at time 0.0, so every point of the loop
 * yields the same pose, and the 0.12-second length only sets the loop period. Nothing is computed
 * at run time. The builder chain runs once, when the class initialises, and the result is kept in
 * one shared constant for the client renderer to apply to the model's named parts.
 */
package net.zennerio.blockfactorysbosses.client.animation.infernal_dragon;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * A holder with no state or methods beyond its single constant, so it is never instantiated.
 * Callers read CANCEL directly.
 */
public class dragonCancel {
	public static final AnimationDefinition CANCEL = AnimationDefinition.Builder.withLength(0.12F).looping()
		.addAnimation("hip", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-82.08F, -28.408F, 84.54F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("hip", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0.0F, KeyframeAnimations.posVec(-2.837F, -3.385F, 4.02F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("tail1", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(19.243F, 13.004F, -4.381F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("tail2", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(18.95F, 7.33F, -5.284F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("tail3", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(19.052F, 7.136F, -6.368F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("tail4", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(19.192F, 6.977F, -7.773F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("chest", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-7.517F, -27.276F, -4.943F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("chest", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0.0F, KeyframeAnimations.posVec(1.79F, 0.1F, 3.327F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("wing1_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-36.196F, 27.276F, -20.829F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("wing1_LEFT", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0.0F, KeyframeAnimations.posVec(4.114F, -1.275F, 1.991F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("wing2_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(61.528F, -36.789F, 19.668F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("wing3_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(21.17F, -41.679F, 0.892F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("wing_steer2_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-18.067F, -9.714F, -4.221F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("MSH_wing3_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, -36.219F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("MSH_wing_steer1_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, -12.056F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("wing1_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-28.28F, 29.73F, 18.568F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("wing1_RIGHT", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0.0F, KeyframeAnimations.posVec(4.114F, 1.275F, 1.991F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("wing2_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(62.434F, 37.245F, -19.755F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("wing3_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(22.781F, 37.141F, 0.125F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("wing_steer2_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-16.004F, 8.6F, 3.282F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("MSH_wing3_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 31.319F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("MSH_wing_steer1_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 8.108F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("neck", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 55.777F, 0.0F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("head", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(18.517F, -41.605F, 22.683F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("jaw", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, -10.951F, 0.0F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("head_hair1_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("head_hair1_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("front_thigh_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(29.935F, -11.323F, -4.827F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("front_thigh_LEFT", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("front_calf_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-93.016F, -2.585F, -4.877F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("front_foot_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(60.642F, 9.04F, 5.125F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("front_thigh_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(23.238F, 12.049F, 28.108F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("front_thigh_RIGHT", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("front_calf_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-87.849F, 4.079F, 7.113F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("front_foot_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(57.424F, -8.464F, -27.455F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("back_thigh_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-20.55F, 18.015F, -18.924F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("back_knee_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-29.725F, -0.03F, 5.981F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("back_calf_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(30.334F, 0.003F, 0.016F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("back_foot_LEFT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-6.641F, -20.248F, -14.216F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("back_thigh_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-34.232F, -13.534F, 13.604F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("back_knee_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(-29.989F, 0.03F, -5.98F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("back_calf_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(30.605F, -0.003F, -0.016F), AnimationChannel.Interpolations.LINEAR)
		))
		.addAnimation("back_foot_RIGHT", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0.0F, KeyframeAnimations.degreeVec(6.012F, 22.595F, 10.74F), AnimationChannel.Interpolations.LINEAR)
		))
		.build();
}
