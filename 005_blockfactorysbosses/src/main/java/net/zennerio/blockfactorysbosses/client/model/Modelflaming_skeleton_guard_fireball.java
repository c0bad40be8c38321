/*
 * Defines the geometry, texture layout and per-frame posing of a skeleton guard model that holds a
 * flaming fireball. createBodyLayer builds a part tree under "all" on a 128x128 texture: legs, and
 * a torso that holds the head and both arms. The fireball and its flame planes hang from the right
 * arm, so the throw animation moves them by posing that arm. The constructor looks up the parts by
 * the names used there. Each frame, setupAnim resets the pose, aims the head, and layers the
 * throw, idle and walk keyframes from flaming_skeleton_guard_fireballAnimation.
 */
package net.zennerio.blockfactorysbosses.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.zennerio.blockfactorysbosses.client.animation.flaming_skeleton_guard_fireballAnimation;
import net.zennerio.blockfactorysbosses.entity.FlamingSkeletonGuardFireballEntity;

public class Modelflaming_skeleton_guard_fireball<T extends FlamingSkeletonGuardFireballEntity> extends HierarchicalModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "modelflaming_skeleton_guard_fireball"), "main");
	public final ModelPart root;
	public final ModelPart all;
	public final ModelPart right_leg;
	public final ModelPart left_leg;
	public final ModelPart torso;
	public final ModelPart head;
	public final ModelPart left_arm;
	public final ModelPart right_arm;
	public final ModelPart fireball;

	/**
	 * The lookups must follow the built hierarchy: fireball under right_arm, head and arms under
	 * torso. A missing name makes construction throw.
	 */
	public Modelflaming_skeleton_guard_fireball(ModelPart root) {
		this.root = root;
		this.all = root.getChild("all");
		this.right_leg = all.getChild("right_leg");
		this.left_leg = all.getChild("left_leg");
		this.torso = all.getChild("torso");
		this.head = torso.getChild("head");
		this.left_arm = torso.getChild("left_arm");
		this.right_arm = torso.getChild("right_arm");
		this.fireball = right_arm.getChild("fireball");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// Named "all" in the tree, which is the name the constructor looks up. The X offset of
		// 0.7833 is balanced by the torso's -1.0 and the legs' own X offsets.
		PartDefinition body = partdefinition.addOrReplaceChild("all", CubeListBuilder.create(), PartPose.offset(0.7833F, 24.0F, 0.0F));

		// The box spans 0.65 to 15.35 on Y and the part sits at -15.35, so the leg covers -14.7 to
		// 0 relative to "all" and ends at the foot line.
		PartDefinition right_leg = body.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(38, 53)
		.addBox(-1.0F, 0.65F, -1.0F, 2.0F, 14.7F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.7833F, -15.35F, 0.0F));

		PartDefinition left_leg = body.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(54, 16)
		.addBox(-1.0F, 0.65F, -1.0F, 2.0F, 14.7F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.2167F, -15.35F, 0.0F));

		// The third box has the same origin as the first but is 21 tall and inflated by 0.25, so
		// it wraps the torso and extends below it.
		PartDefinition torso = body.addOrReplaceChild("torso", CubeListBuilder.create().texOffs(0, 32).addBox(-3.7833F, -11.8F, -1.6F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(86, 36).addBox(-0.7833F, -13.6F, 0.3F, 2.0F, 13.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(104, 0).addBox(-3.7833F, -11.8F, -1.6F, 8.0F, 21.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.offset(-1.0F, -14.9F, -0.4F));

		PartDefinition head = torso.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -7.8333F, -5.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(-0.25F))
		.texOffs(88, -4).addBox(0.0F, -9.8333F, -5.0F, 0.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 16).addBox(-4.0F, -7.8333F, -5.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offset(0.2167F, -12.9667F, 1.4F));

		// The visible arm is on left_arm_r1, which lays a 14-long box along Y through its 1.5708
		// rad (90 degree) Z turn. The animation poses this empty pivot.
		PartDefinition left_arm = torso.addOrReplaceChild("left_arm", CubeListBuilder.create(), PartPose.offset(4.4167F, -9.4333F, 0.4F));

		PartDefinition left_arm_r1 = left_arm.addOrReplaceChild("left_arm_r1", CubeListBuilder.create().texOffs(24, 33).addBox(-2.0F, -7.5F, -1.0F, 14.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-5.7F, 1.0333F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition right_arm = torso.addOrReplaceChild("right_arm", CubeListBuilder.create()
		.texOffs(70, 33).addBox(-3.7F, -1.0F, -2.0F, 4.0F, 14.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-4.2833F, -11.6F, 0.4F));

		// The 6x6x6 core is offset inside the part, so the fireball's pivot matches the
		// arm-relative point the animation uses.
		PartDefinition fireball = right_arm.addOrReplaceChild("fireball", CubeListBuilder.create().texOffs(24, 41).addBox(-9.3667F, -4.4649F, -4.0333F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(4.4667F, 16.9649F, 1.0333F));

		// Four flat 11x17 flame sheets surround the core and share the texture area 32,16. This
		// one and r2 face front and back, tilted ±0.2182 rad about X. r3 and r4 are turned 90
		// degrees about Y to face the sides, tilted ±0.1745 rad about Z. Mirroring flips the UVs
		// so the sheets don't all show the same side.
		PartDefinition fireball_r1 = fireball.addOrReplaceChild("fireball_r1", CubeListBuilder.create().texOffs(32, 16).mirror().addBox(-5.5F, -8.5F, 0.0F, 11.0F, 17.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-6.8667F, -5.9649F, -5.0333F, 0.2182F, 0.0F, 0.0F));

		PartDefinition fireball_r2 = fireball.addOrReplaceChild("fireball_r2", CubeListBuilder.create().texOffs(32, 16).mirror().addBox(-5.5F, -8.5F, 0.0F, 11.0F, 17.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-5.8667F, -6.9649F, 4.9667F, -0.2182F, 0.0F, 0.0F));

		PartDefinition fireball_r3 = fireball.addOrReplaceChild("fireball_r3", CubeListBuilder.create().texOffs(32, 16).addBox(-5.5F, -8.5F, 0.0F, 11.0F, 17.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-9.8667F, -6.9649F, -1.0333F, 0.0F, 1.5708F, -0.1745F));

		PartDefinition fireball_r4 = fireball.addOrReplaceChild("fireball_r4", CubeListBuilder.create().texOffs(32, 16).mirror().addBox(-5.5F, -8.5F, 0.0F, 11.0F, 17.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-1.8667F, -6.9649F, -1.0333F, 0.0F, 1.5708F, 0.1745F));

		// A narrower 7x17 flame plane rising from below the core, tilted -0.2618 rad (15 degrees)
		// about X.
		PartDefinition fireball_r5 = fireball.addOrReplaceChild("fireball_r5", CubeListBuilder.create().texOffs(48, 51).addBox(-1.0F, -17.0F, 0.0F, 7.0F, 17.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-8.8667F, -5.4649F, 0.9667F, -0.2618F, 0.0F, 0.0F));

		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	@Override
	public ModelPart root() {
		return root;
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Renders from "all" rather than root. Every box sits under that child, so nothing is
		// skipped.
		all.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Reset first, because the animate calls below add offsets to the current pose instead of
		// setting it.
		this.root().getAllParts().forEach(ModelPart::resetPose);
		// Degrees to radians: 45 / (180 / pi) ≈ 0.7854. The keyframes applied below add to this
		// head rotation.
		this.head.yRot = netHeadYaw / (180F / (float) Math.PI);
		this.head.xRot = headPitch / (180F / (float) Math.PI);
		// The throw and idle clips each apply only while their AnimationState is started, timed by
		// ageInTicks. Their offsets add together when both are running.
		this.animate(entity.attackAnimationState, flaming_skeleton_guard_fireballAnimation.THROW_FIRE_BALLS, ageInTicks);
		this.animate(entity.idleAnimationState, flaming_skeleton_guard_fireballAnimation.IDLE, ageInTicks);
		// Walk playback time is limbSwing * 100 ms. Its weight is min(limbSwingAmount * 3, 1), so
		// a standing entity with amount 0 gets no walk offset.
		this.animateWalk(flaming_skeleton_guard_fireballAnimation.WALK, limbSwing, limbSwingAmount, 2f, 3f);
	}

	private record ModelParts(ModelPart root) {}
}
