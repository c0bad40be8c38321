/*
 * Builds the yeti boss's block model and poses it each frame. createBodyLayer builds a tree of
 * empty pivot parts, with boxes hung on "_r1" children and on icespike; the constructor takes the
 * baked tree and looks the pivots up by those same names, so the two must stay in step. Each frame
 * setupAnim resets every part under `all`, then layers on the keyframe clips whose AnimationState
 * on the entity is running, choosing some clips from the entity's synced data values.
 * renderToBuffer then draws the `all` subtree. The translateTo methods replay a pivot chain onto a
 * PoseStack so callers can place things at an arm or the chest.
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
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiAngry;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiDeath;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiGetHit;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiGroundSmash;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiHandPunch;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiHandSwipe1;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiHandSwipe2;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiIdle;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiLeapInAir;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiLeapSmash;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiLeapStart;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiRun;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiSpawn;
import net.zennerio.blockfactorysbosses.client.animation.yeti.yetiThrowIcespike;
import net.zennerio.blockfactorysbosses.entity.YetiEntity;

public class Modelyeti<T extends YetiEntity> extends HierarchicalModel<T> {
    private record ModelParts(ModelPart all) {}
	/**
	 * Layer key made of the mod namespace, the path "modelyeti" and the layer name "main". The
	 * root passed to the constructor must come from the geometry that createBodyLayer defines,
	 * since every child is looked up by exact name.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "modelyeti"), "main");
	/**
	 * Handles into the baked part tree, each assigned once in the constructor. Keyframe animations
	 * find bones by part name, so renaming a part in createBodyLayer also detaches any clip
	 * channel that targets it.
	 */
	public final ModelPart all;
	public final ModelPart CTR_hips;
	public final ModelPart CTR_waist;
	public final ModelPart CTR_chest;
	public final ModelPart CTR_head;
	public final ModelPart CTR_shoulde1r_left;
	public final ModelPart CTR_upperarm_left;
	public final ModelPart CTR_lowerarm_left;
	public final ModelPart CTR_upperarm_left001;
	public final ModelPart CTR_shoulder_right;
	public final ModelPart CTR_upperarm_right;
	public final ModelPart CTR_lowerarm_right;
	public final ModelPart icespike;
	public final ModelPart CTR_upperarm_right001;
	public final ModelPart CTR_leg_left;
	public final ModelPart CTR_leg_right;

	/**
	 * Walks the hierarchy top-down, fetching each parent before its children. ModelPart.getChild
	 * throws if a name is absent, so any rename or reparenting in createBodyLayer must be mirrored
	 * here.
	 */
	public Modelyeti(ModelPart root) {
		this.all = root.getChild("all");

		this.CTR_hips = this.all.getChild("CTR_hips");

		this.CTR_waist = this.CTR_hips.getChild("CTR_waist");

		this.CTR_chest = this.CTR_waist.getChild("CTR_chest");

		this.CTR_head = this.CTR_chest.getChild("CTR_head");

		this.CTR_shoulde1r_left = this.CTR_chest.getChild("CTR_shoulde1r_left");

		this.CTR_upperarm_left = this.CTR_shoulde1r_left.getChild("CTR_upperarm_left");

		this.CTR_lowerarm_left = this.CTR_upperarm_left.getChild("CTR_lowerarm_left");

		this.CTR_upperarm_left001 = this.CTR_upperarm_left.getChild("CTR_upperarm_left001");

		this.CTR_shoulder_right = this.CTR_chest.getChild("CTR_shoulder_right");

		this.CTR_upperarm_right = this.CTR_shoulder_right.getChild("CTR_upperarm_right");

		this.CTR_lowerarm_right = this.CTR_upperarm_right.getChild("CTR_lowerarm_right");

		this.icespike = this.CTR_lowerarm_right.getChild("icespike");

		this.CTR_upperarm_right001 = this.CTR_upperarm_right.getChild("CTR_upperarm_right001");

		this.CTR_leg_left = this.CTR_hips.getChild("CTR_leg_left");

		this.CTR_leg_right = this.CTR_hips.getChild("CTR_leg_right");
	}

	/**
	 * The nine "_r1" parts are box holders. Each cancels its pivot's rotation so the boxes can be
	 * authored in an upright frame while the pivot keeps its animation axes.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// A y offset of 24 sets the model origin 24 units down, at the entity's feet, because
		// model space has y growing downward. The other offsets are then relative to that point.
		PartDefinition all = partdefinition.addOrReplaceChild("all", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		// A y offset of -32 raises the hips 32 units above the feet. The waist, chest and head
		// chain and both legs hang from this part, so moving it moves the whole body.
		PartDefinition CTR_hips = all.addOrReplaceChild("CTR_hips", CubeListBuilder.create(), PartPose.offset(0.0F, -32.0F, 2.0F));

		PartDefinition CTR_waist = CTR_hips.addOrReplaceChild("CTR_waist", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 1.5708F, 0.0F, 0.0F));

		PartDefinition CTR_waist_r1 = CTR_waist.addOrReplaceChild("CTR_waist_r1", CubeListBuilder.create().texOffs(0, 64).addBox(-16.5F, -46.0F, -10.0F, 33.0F, 20.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -2.0F, -32.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition CTR_chest = CTR_waist.addOrReplaceChild("CTR_chest", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 14.0F));

		// Same pattern as the waist: the -π/2 X rotation undoes the quarter turn that CTR_chest
		// inherits from CTR_waist.
		PartDefinition CTR_chest_r1 = CTR_chest.addOrReplaceChild("CTR_chest_r1", CubeListBuilder.create().texOffs(0, 0).addBox(-24.5F, -80.0F, -15.0F, 49.0F, 34.0F, 30.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -2.0F, -46.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition CTR_head = CTR_chest.addOrReplaceChild("CTR_head", CubeListBuilder.create(), PartPose.offset(0.0F, -10.0F, 30.0F));

		// The first three boxes are UV-mirrored copies of the next three, reusing texOffs
		// (158,50), (222,25) and (168,135) and mirrored in x. For example, -20..-16 mirrors
		// 16..20, and -28..-20 mirrors 20..28. mirror(false) after each box stops the flip from
		// carrying over to the following boxes.
		PartDefinition CTR_head_r1 = CTR_head.addOrReplaceChild("CTR_head_r1", CubeListBuilder.create().texOffs(158, 50).mirror().addBox(-20.0F, -104.0F, -16.0F, 4.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(222, 25).mirror().addBox(-28.0F, -104.0F, -16.0F, 8.0F, 14.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(168, 135).mirror().addBox(-28.0F, -90.0F, -16.0F, 18.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(158, 50).addBox(16.0F, -104.0F, -16.0F, 4.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(222, 25).addBox(20.0F, -104.0F, -16.0F, 8.0F, 14.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(168, 135).addBox(10.0F, -90.0F, -16.0F, 18.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(118, 218).addBox(-7.0F, -84.0F, -25.0F, 14.0F, 18.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(106, 64).addBox(-11.0F, -95.0F, -23.0F, 22.0F, 12.0F, 22.0F, new CubeDeformation(0.0F))
		.texOffs(0, 154).addBox(-10.0F, -94.0F, -22.0F, 20.0F, 28.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 8.0F, -76.0F, -1.5708F, 0.0F, 0.0F));

		// The left and right shoulders sit at x = +24.5 and -24.5, the half-width of the 49-wide
		// chest box. Their Z rotations are +π/2 and -π/2, so the right arm chain is a mirror of
		// the left one.
		PartDefinition CTR_shoulde1r_left = CTR_chest.addOrReplaceChild("CTR_shoulde1r_left", CubeListBuilder.create(), PartPose.offsetAndRotation(24.5F, -2.0F, 28.0F, 1.5708F, 0.0F, 1.5708F));

		PartDefinition CTR_upperarm_left = CTR_shoulde1r_left.addOrReplaceChild("CTR_upperarm_left", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 10.0F, 1.5708F, 0.0F, 0.0312F));

		PartDefinition CTR_upperarm_left_r1 = CTR_upperarm_left.addOrReplaceChild("CTR_upperarm_left_r1", CubeListBuilder.create().texOffs(160, 182).addBox(25.5F, -62.0F, -9.0F, 18.0F, 16.0F, 18.0F, new CubeDeformation(0.0F))
		.texOffs(80, 154).addBox(24.5F, -78.0F, -10.0F, 20.0F, 20.0F, 20.0F, new CubeDeformation(0.0F))
		.texOffs(80, 194).addBox(24.5F, -58.0F, -10.0F, 20.0F, 4.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.312F, -34.5F, 73.964F, 1.5396F, 0.0F, 1.5708F));

		PartDefinition CTR_lowerarm_left = CTR_upperarm_left.addOrReplaceChild("CTR_lowerarm_left", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 32.016F, 0.0F, -0.0607F, 0.0F));

		PartDefinition CTR_lowerarm_left_r1 = CTR_lowerarm_left.addOrReplaceChild("CTR_lowerarm_left_r1", CubeListBuilder.create().texOffs(0, 104).addBox(24.5F, -46.0F, -11.0F, 20.0F, 28.0F, 22.0F, new CubeDeformation(0.0F))
		.texOffs(0, 202).addBox(26.5F, -18.0F, -9.0F, 16.0F, 10.0F, 18.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.235F, -34.5F, 42.011F, 1.6002F, 0.0F, 1.5708F));

		PartDefinition CTR_upperarm_left001 = CTR_upperarm_left.addOrReplaceChild("CTR_upperarm_left001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 32.016F, 0.0199F, 1.5396F, 0.02F));

		PartDefinition CTR_shoulder_right = CTR_chest.addOrReplaceChild("CTR_shoulder_right", CubeListBuilder.create(), PartPose.offsetAndRotation(-24.5F, -2.0F, 28.0F, 1.5708F, 0.0F, -1.5708F));

		PartDefinition CTR_upperarm_right = CTR_shoulder_right.addOrReplaceChild("CTR_upperarm_right", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 10.0F, 1.5708F, 0.0F, -0.0312F));

		PartDefinition CTR_upperarm_right_r1 = CTR_upperarm_right.addOrReplaceChild("CTR_upperarm_right_r1", CubeListBuilder.create().texOffs(194, 50).addBox(-43.5F, -62.0F, -9.0F, 18.0F, 16.0F, 18.0F, new CubeDeformation(0.0F))
		.texOffs(80, 154).mirror().addBox(-44.5F, -78.0F, -10.0F, 20.0F, 20.0F, 20.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(80, 194).addBox(-44.5F, -58.0F, -10.0F, 20.0F, 4.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(2.312F, -34.5F, 73.964F, 1.5396F, 0.0F, -1.5708F));

		PartDefinition CTR_lowerarm_right = CTR_upperarm_right.addOrReplaceChild("CTR_lowerarm_right", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 32.016F, 0.0F, 0.0607F, 0.0F));

		PartDefinition CTR_lowerarm_right_r1 = CTR_lowerarm_right.addOrReplaceChild("CTR_lowerarm_right_r1", CubeListBuilder.create().texOffs(160, 154).addBox(-44.5F, -18.0F, -11.0F, 20.0F, 6.0F, 22.0F, new CubeDeformation(0.0F))
		.texOffs(84, 104).addBox(-44.5F, -46.0F, -11.0F, 20.0F, 28.0F, 22.0F, new CubeDeformation(0.0F))
		.texOffs(160, 216).addBox(-42.5F, -18.0F, -9.0F, 16.0F, 10.0F, 18.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.235F, -34.5F, 42.011F, 1.6002F, 0.0F, -1.5708F));

		// The first box uses CubeDeformation(-0.05), which shrinks it by 0.05 on every side (x
		// -2..11 becomes -1.95..10.95). Its x = -2 and y = -3 faces therefore sit just inside
		// those of the other boxes that start at (-2, -3). The part hangs from CTR_lowerarm_right
		// and follows that arm's animation.
		PartDefinition icespike = CTR_lowerarm_right.addOrReplaceChild("icespike", CubeListBuilder.create().texOffs(168, 98).addBox(-2.0F, -3.0F, -12.0F, 13.0F, 14.0F, 23.0F, new CubeDeformation(-0.05F))
		.texOffs(228, 216).addBox(-2.0F, -3.0F, -21.0F, 9.0F, 9.0F, 9.0F, new CubeDeformation(0.0F))
		.texOffs(222, 0).addBox(4.0F, 1.0F, -30.0F, 7.0F, 7.0F, 18.0F, new CubeDeformation(0.0F))
		.texOffs(220, 135).addBox(-2.0F, -3.0F, 11.0F, 10.0F, 11.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(68, 218).addBox(-5.0F, -6.0F, -7.0F, 11.0F, 12.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offset(3.75F, -3.0F, 17.484F));

		PartDefinition CTR_upperarm_right001 = CTR_upperarm_right.addOrReplaceChild("CTR_upperarm_right001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 32.016F, 0.0199F, -1.5396F, -0.0199F));

		// The legs sit at x = +14 and -14 under the hips. Their Y rotations are -π/2 and +π/2, and
		// each r1 child counter-rotates to stand its 16×34×16 box upright. The right leg reuses
		// the left leg's texOffs (158,0), mirrored.
		PartDefinition CTR_leg_left = CTR_hips.addOrReplaceChild("CTR_leg_left", CubeListBuilder.create(), PartPose.offsetAndRotation(14.0F, 1.0F, 0.0F, -1.5708F, -1.5708F, 0.0F));

		PartDefinition CTR_leg_left_r1 = CTR_leg_left.addOrReplaceChild("CTR_leg_left_r1", CubeListBuilder.create().texOffs(158, 0).addBox(4.0F, -34.0F, -8.0F, 16.0F, 34.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.0F, -14.0F, 31.0F, 1.5708F, 0.0F, 1.5708F));

		PartDefinition CTR_leg_right = CTR_hips.addOrReplaceChild("CTR_leg_right", CubeListBuilder.create(), PartPose.offsetAndRotation(-14.0F, 1.0F, 0.0F, -1.5708F, 1.5708F, 0.0F));

		PartDefinition CTR_leg_right_r1 = CTR_leg_right.addOrReplaceChild("CTR_leg_right_r1", CubeListBuilder.create().texOffs(158, 0).mirror().addBox(-20.0F, -34.0F, -8.0F, 16.0F, 34.0F, 16.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(2.0F, -14.0F, 31.0F, 1.5708F, 0.0F, -1.5708F));

		// Texture size 512×512 must match the texture the renderer binds; the texOffs values above
		// index into that grid.
		return LayerDefinition.create(meshdefinition, 512, 512);
	}

	/**
	 * The mesh root's only child is `all`, so drawing `all` covers every box in the model.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		all.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
	/**
	 * Each part's translateAndRotate multiplies its offset and rotation onto the stack, so
	 * parent-before-child order is required. Reordering or skipping a link gives a different
	 * frame. The result is the right lower arm's frame (with `all` itself not applied), including
	 * whatever pose the current animation set on each link.
	 */
	public void translateToHand(PoseStack pose) {
		this.CTR_hips.translateAndRotate(pose);
		this.CTR_waist.translateAndRotate(pose);
		this.CTR_chest.translateAndRotate(pose);
		this.CTR_shoulder_right.translateAndRotate(pose);
		this.CTR_upperarm_right.translateAndRotate(pose);
		this.CTR_lowerarm_right.translateAndRotate(pose);
	}
	/**
	 * Same chain as translateToHand, down the left side: from the hips to CTR_lowerarm_left.
	 */
	public void translateToHand2(PoseStack pose) {
		this.CTR_hips.translateAndRotate(pose);
		this.CTR_waist.translateAndRotate(pose);
		this.CTR_chest.translateAndRotate(pose);
		this.CTR_shoulde1r_left.translateAndRotate(pose);
		this.CTR_upperarm_left.translateAndRotate(pose);
		this.CTR_lowerarm_left.translateAndRotate(pose);
	}
	/**
	 * Stops at CTR_chest and never applies CTR_head's transform, so the resulting frame is the
	 * chest's.
	 */
	public void translateToHead(PoseStack pose) {
		this.CTR_hips.translateAndRotate(pose);
		this.CTR_waist.translateAndRotate(pose);
		this.CTR_chest.translateAndRotate(pose);
	}
	/**
	 * Several clips can add to the same bones in one frame, because every running AnimationState
	 * is applied. The walk cycle is applied when the leap, attack, throw and ground-smash
	 * animation times are all 0, or when the ground-smash time is above 118 (119 walks, 118 does
	 * not). Its clip position follows limbSwing and its weight follows limbSwingAmount.
	 */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Keyframe animation adds offsets on top of each part's current pose. Without this reset,
		// the previous frame's offsets would pile up.
		this.root().getAllParts().forEach(ModelPart::resetPose);
		this.animate(entity.dieAnimationState, yetiDeath.DEATH, ageInTicks);
		this.animate(entity.idleAnimationState, yetiIdle.IDLE, ageInTicks);
		this.animate(entity.spawnAnimationState, yetiSpawn.SPAWN, ageInTicks);
		this.animate(entity.hitAnimationState, yetiGetHit.GET_HIT, ageInTicks);
		// attackAnimationState is shared by four clips, and the synced attack phase decides which
		// one its elapsed time plays. Phase 0 plays swipe 1, phase 1 plays swipe 2 and phase 2
		// plays the punch; any other value, such as 3 or -1, plays the ground smash.
		if (entity.getEntityData().get(YetiEntity.DATA_attack_phase) == 0) {
			this.animate(entity.attackAnimationState, yetiHandSwipe1.HAND_SWIPE_1, ageInTicks);
		} else if (entity.getEntityData().get(YetiEntity.DATA_attack_phase) == 1) {
			this.animate(entity.attackAnimationState, yetiHandSwipe2.HAND_SWIPE_2, ageInTicks);
		} else if (entity.getEntityData().get(YetiEntity.DATA_attack_phase) == 2) {
			this.animate(entity.attackAnimationState, yetiHandPunch.HAND_PUNCH, ageInTicks);
		} else {
			this.animate(entity.attackAnimationState, yetiGroundSmash.GROUND_SMASH, ageInTicks);
		}
		this.animate(entity.throwAnimationState, yetiThrowIcespike.THROW_ICESPIKE, ageInTicks);
		this.animate(entity.angryAnimationState, yetiAngry.ANGRY, ageInTicks);
		// One leapAnimationState also drives two clips. A leap time of 59 or more plays the start
		// clip (60 does), and anything below 59 plays the in-air clip (58 does, and so does 0).
		if (entity.getEntityData().get(YetiEntity.DATA_leap_animtime)<59) {
			this.animate(entity.leapAnimationState, yetiLeapInAir.LEAP_IN_AIR, ageInTicks);
		} else {
			this.animate(entity.leapAnimationState, yetiLeapStart.LEAP_START, ageInTicks);
		}
		// Uses its own state, so the landing clip can run alongside or after either leap clip.
		this.animate(entity.leapEndAnimationState, yetiLeapSmash.LEAP_SMASH, ageInTicks);
		// Walk cycle only while no other action animation is running, or late in the ground smash
		if (((entity.getEntityData().get(YetiEntity.DATA_leap_animtime) == 0) && (entity.getEntityData().get(YetiEntity.DATA_attack_animtime) == 0)
				&& (entity.getEntityData().get(YetiEntity.DATA_throw_animtime) == 0) && (entity.getEntityData().get(YetiEntity.DATA_groundsmash_animtime)) == 0)
				|| (entity.getEntityData().get(YetiEntity.DATA_groundsmash_animtime)>118))
		this.animateWalk(yetiRun.RUN, limbSwing, limbSwingAmount, 1f, 1f);

	}

	/**
	 * Returning `all` rather than the mesh root makes the reset loop and the keyframe bone lookup
	 * cover `all` and its descendants, which include every named part.
	 */
	@Override
	public ModelPart root() {
		return all;
	}

}
