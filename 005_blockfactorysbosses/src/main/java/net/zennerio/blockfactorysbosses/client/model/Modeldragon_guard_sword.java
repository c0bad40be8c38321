/*
 * Defines the geometry, texture layout and per-frame posing of a sword-carrying guard entity
 * model. createBodyLayer builds a part tree under "all" on a 128x128 texture: two legs, and a
 * torso that holds the cloth, head and both arms, with the sword nested inside the right arm so it
 * follows every arm rotation. The constructor looks up the same part names in the baked tree, so
 * names in both places must match. Each frame, setupAnim resets the pose, aims the head, and then
 * layers the attack, idle and walk keyframes from dragon_guard_swordAnimation on top.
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
import net.zennerio.blockfactorysbosses.client.animation.dragon_guard_swordAnimation;
import net.zennerio.blockfactorysbosses.entity.DragonGuardSwordEntity;

public class Modeldragon_guard_sword<T extends DragonGuardSwordEntity> extends HierarchicalModel<T> {
	/**
	 * Key under which the layer from createBodyLayer is registered and later baked into the
	 * ModelPart handed to the constructor.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "modeldragon_guard_sword"), "main");
	public final ModelPart root;
	public final ModelPart all;
	public final ModelPart right_leg;
	public final ModelPart left_leg;
	public final ModelPart torso;
	public final ModelPart cloth;
	public final ModelPart head;
	public final ModelPart left_arm;
	public final ModelPart right_arm;
	public final ModelPart sword;

	/**
	 * Each getChild call must follow the parent chain built in createBodyLayer (sword under
	 * right_arm, head under torso); a renamed or moved part makes construction throw.
	 */
	public Modeldragon_guard_sword(ModelPart root) {
		this.root = root;
		this.all = root.getChild("all");
		this.right_leg = all.getChild("right_leg");
		this.left_leg = all.getChild("left_leg");
		this.torso = all.getChild("torso");
		this.cloth = torso.getChild("cloth");
		this.head = torso.getChild("head");
		this.left_arm = torso.getChild("left_arm");
		this.right_arm = torso.getChild("right_arm");
		this.sword = right_arm.getChild("sword");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The Y offset of 24 shifts everything down so that the feet end at this pivot. For
		// example, the right leg box spans -0.35 to 18.35 and sits at -18.35, so it covers -18.7
		// to 0 relative to "all".
		PartDefinition all = partdefinition.addOrReplaceChild("all", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		PartDefinition right_leg = all.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(16, 69).addBox(-1.0F, -0.35F, -1.0F, 2.0F, 18.7F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.0F, -18.35F, 0.0F));

		// Rotated about Y by 0.1047 rad (about 6 degrees), opposite to the left leg's -0.1047. The
		// mirror flags flip only this box's UVs so it reuses the left leg's texture area 72,46.
		PartDefinition right_leg_r1 = right_leg.addOrReplaceChild("right_leg_r1", CubeListBuilder.create().texOffs(72, 46).mirror().addBox(-1.5F, -3.85F, -1.5F, 3.0F, 7.7F, 3.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.0F, 14.6F, 0.0F, 0.0F, 0.1047F, 0.0F));

		PartDefinition left_leg = all.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(24, 72).addBox(-1.0F, -0.15F, -1.0F, 2.0F, 18.7F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(2.0F, -18.55F, 0.0F));

		PartDefinition left_leg_r1 = left_leg.addOrReplaceChild("left_leg_r1", CubeListBuilder.create().texOffs(72, 46).addBox(-1.5F, -3.85F, -1.5F, 3.0F, 7.7F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 14.8F, 0.0F, 0.0F, -0.1047F, 0.0F));

		PartDefinition torso = all.addOrReplaceChild("torso", CubeListBuilder.create().texOffs(30, 56).addBox(-4.0833F, -11.8F, -1.6F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(72, 9).addBox(-2.0833F, -4.8F, -2.7F, 4.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0833F, -18.9F, -0.4F));

		PartDefinition torso_r1 = torso.addOrReplaceChild("torso_r1", CubeListBuilder.create().texOffs(54, 56).addBox(-3.0F, -2.5F, -2.5F, 6.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.1833F, -9.1F, 0.4F, 0.0F, 0.0F, 1.5708F));

		// Empty pivot part: the visible cloth box is on cloth_r1, so the animation can swing the
		// cloth about this point while the box keeps its fixed -0.0873 rad tilt.
		PartDefinition cloth = torso.addOrReplaceChild("cloth", CubeListBuilder.create(), PartPose.offset(-0.0814F, -1.7564F, 0.4F));

		PartDefinition cloth_r1 = cloth.addOrReplaceChild("cloth_r1", CubeListBuilder.create().texOffs(54, 66).addBox(-2.5F, -6.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.5F)), PartPose.offsetAndRotation(2.4981F, 4.9564F, 0.0F, 0.0F, 0.0F, -0.0873F));

		// The first two boxes have equal bounds but deformations of -0.25 and 0, so the second
		// forms a slightly larger shell over the first and their faces don't coincide.
		PartDefinition head = torso.addOrReplaceChild("head", CubeListBuilder.create().texOffs(40, 0).addBox(-3.5833F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(-0.25F))
		.texOffs(40, 40).addBox(-3.5833F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(2, 27).addBox(-4.0833F, -1.5F, -5.5F, 9.0F, 3.0F, 10.0F, new CubeDeformation(0.25F)), PartPose.offset(-0.5F, -11.8F, 0.4F));

		// Turned -1.5708 rad (-90 degrees) on Z. Its child boxes carry 3.1416 rad (180 degree)
		// turns to undo this for their own layout.
		PartDefinition left_arm = torso.addOrReplaceChild("left_arm", CubeListBuilder.create(), PartPose.offsetAndRotation(3.9167F, -9.4333F, 0.4F, 0.0F, 0.0F, -1.5708F));

		PartDefinition left_arm_r1 = left_arm.addOrReplaceChild("left_arm_r1", CubeListBuilder.create().texOffs(54, 36).addBox(-6.5F, 14.6F, 0.0F, 6.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.5F, -11.6667F, 0.0F, 3.1416F, 0.0F, 3.1416F));

		PartDefinition left_arm_r2 = left_arm.addOrReplaceChild("left_arm_r2", CubeListBuilder.create().texOffs(32, 72).addBox(-2.5F, 1.0F, -3.0F, 5.0F, 4.0F, 4.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(-0.5F, 4.3333F, 1.0F, 0.0F, 0.0F, -3.1416F));

		PartDefinition left_arm_r3 = left_arm.addOrReplaceChild("left_arm_r3", CubeListBuilder.create().texOffs(42, 28).addBox(-4.25F, 3.3F, -2.0F, 14.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.75F, 5.3333F, 1.0F, 0.0F, 0.0F, -3.1416F));

		PartDefinition right_arm = torso.addOrReplaceChild("right_arm", CubeListBuilder.create(), PartPose.offset(-4.2833F, -9.6F, 0.4F));

		PartDefinition right_arm_r1 = right_arm.addOrReplaceChild("right_arm_r1", CubeListBuilder.create().texOffs(42, 32).addBox(-14.0F, -1.0F, -1.0F, 14.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.1F, -1.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		PartDefinition right_arm_r2 = right_arm.addOrReplaceChild("right_arm_r2", CubeListBuilder.create().texOffs(42, 36).addBox(-7.5F, -2.4F, 0.0F, 6.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.texOffs(82, 8).addBox(1.5F, -0.4F, -2.0F, 2.0F, 5.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(72, 0).addBox(-3.5F, -0.4F, -2.0F, 5.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.3F, 0.5F, 0.0F, 3.1416F, 0.0F, 1.5708F));

		// Holds the grip plus a flat blade: zero width in X, 5 high, running from Z -4 to -24.
		PartDefinition sword = right_arm.addOrReplaceChild("sword", CubeListBuilder.create().texOffs(74, 16).addBox(-1.0F, -3.0F, -4.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(0.0F, -2.5F, -24.0F, 0.0F, 5.0F, 20.0F, new CubeDeformation(0.0F))
		.texOffs(74, 24).addBox(-0.5F, -1.0F, -2.0F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.1F, 12.0F, 1.0F));

		// Guard piece turned -0.7854 rad (45 degrees) about X, so this 2x2x2 cube appears
		// diamond-shaped on the hilt.
		PartDefinition sword_r1 = sword.addOrReplaceChild("sword_r1", CubeListBuilder.create().texOffs(74, 29).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 1.5F, -0.7854F, 0.0F, 0.0F));

		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	@Override
	public ModelPart root() {
		return root;
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		all.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Animations add offsets to the current pose, so without this reset, rotations from the
		// previous frame would pile up.
		this.root().getAllParts().forEach(ModelPart::resetPose);
		// Converts degrees to radians: 90 / (180 / pi) = 1.5708. The keyframe animations below add
		// to this head rotation rather than replace it.
		this.head.yRot = netHeadYaw / (180F / (float) Math.PI);
		this.head.xRot = headPitch / (180F / (float) Math.PI);
		// Each animate call applies keyframes only while its AnimationState is started, using
		// ageInTicks as the clock. Attack and idle can therefore both apply in the same frame.
		this.animate(entity.attackAnimationState, dragon_guard_swordAnimation.ATTACK, ageInTicks);
		this.animate(entity.idleAnimationState, dragon_guard_swordAnimation.IDLE, ageInTicks);
		// The walk clip advances at limbSwing * 50 * 2 ms. Its strength is min(limbSwingAmount *
		// 3, 1): a limbSwingAmount of 0.2 gives 0.6, and anything at or above about 0.34 plays it
		// at full strength.
		this.animateWalk(dragon_guard_swordAnimation.WALK, limbSwing, limbSwingAmount, 2f, 3f);
	}

	private record ModelParts(ModelPart root) {}
}
