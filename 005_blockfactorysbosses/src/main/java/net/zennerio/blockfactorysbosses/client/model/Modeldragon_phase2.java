/*
 * Defines the mesh of the second-phase dragon boss and poses it each frame from the entity's
 * state. createBodyLayer builds a named tree of pivots and boxes on a 512 by 512 texture. The
 * constructor receives the baked root of that tree and walks it by name to keep a reference to
 * each joint. Every frame setupAnim resets all parts, turns the head by the look yaw, and then
 * layers keyframe clips chosen from the entity's animation states and synced data values.
 * renderToBuffer then draws the tree from the all part down.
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
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonBite;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonCancel;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonClaw;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonDeath;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonFall;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonFireBalls;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonFireLayer;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonFlyingIdle;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonFlyingWalk;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonHit;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonIdle;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonLand;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonSpawn;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonTailSwipe;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonTakeOff;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonWalk;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;

/**
 * The type bound lets setupAnim read the dragon's animation states and synced data directly.
 * Extending HierarchicalModel gives animate and animateWalk, which find the parts that a clip
 * names by searching below root().
 */
public class Modeldragon_phase2<T extends InfernalDragonEntity> extends HierarchicalModel<T> {
	/**
	 * Layer key with namespace block_factorys_bosses, path modeldragon_phase_2 and layer name
	 * main; the root handed to the constructor is the baked form of the definition stored under
	 * this key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "modeldragon_phase_2"), "main");
	/**
	 * Baked root passed to the constructor and returned by root(), so the pose reset and the clip
	 * lookups in setupAnim reach every part of the tree.
	 */
	public final ModelPart root;
	/**
	 * The only child of the root in the mesh and the only part renderToBuffer draws; every other
	 * part hangs below it.
	 */
	public final ModelPart all;
	public final ModelPart root_rot;
	/**
	 * Hub of the body: the tail chain, the chest and both back legs attach here, so moving hip
	 * moves all of them.
	 */
	public final ModelPart hip;
	public final ModelPart tail1;
	public final ModelPart tail3;
	public final ModelPart tail4;
	public final ModelPart chest;
	public final ModelPart bone;
	/**
	 * Each wing is a chain wing1, wing2, wing3, wing4 with two steer branches. The _LEFT and
	 * _RIGHT sets mirror each other across the body.
	 */
	public final ModelPart wing1_LEFT;
	public final ModelPart wing2_LEFT;
	public final ModelPart wing3_LEFT;
	public final ModelPart wing_steer2_LEFT;
	public final ModelPart pole_LEFT;
	public final ModelPart MSH_wing3_LEFT;
	public final ModelPart wing4_LEFT;
	public final ModelPart wing_steer1_LEFT;
	public final ModelPart MSH_wing_steer1_LEFT;
	public final ModelPart IK_MSH_wing_steer1_LEFT;
	public final ModelPart wing1_RIGHT;
	public final ModelPart wing2_RIGHT;
	public final ModelPart wing3_RIGHT;
	public final ModelPart wing_steer2_RIGHT;
	public final ModelPart pole_RIGHT;
	public final ModelPart MSH_wing3_RIGHT;
	public final ModelPart wing4_RIGHT;
	public final ModelPart wing_steer1_RIGHT;
	public final ModelPart MSH_wing_steer1_RIGHT;
	public final ModelPart IK_MSH_wing_steer1_RIGHT;
	/**
	 * The neck and head chain ends in head_rot, which holds the skull boxes, the jaw, the two hair
	 * pieces and the empty particle2 marker.
	 */
	public final ModelPart neck;
	public final ModelPart head;
	public final ModelPart head_rot;
	public final ModelPart cube;
	public final ModelPart jaw;
	public final ModelPart head_hair1_LEFT;
	public final ModelPart head_hair1_RIGHT;
	public final ModelPart particle2;
	/**
	 * Front legs hang from chest and back legs from hip; each back leg has an extra knee joint and
	 * an empty pointer part beside the calf.
	 */
	public final ModelPart front_thigh_LEFT;
	public final ModelPart front_calf_LEFT;
	public final ModelPart front_thigh_RIGHT;
	public final ModelPart front_calf_RIGHT;
	public final ModelPart back_thigh_LEFT;
	public final ModelPart back_knee_LEFT;
	public final ModelPart back_calf_LEFT;
	public final ModelPart back_kneepole_pointer_LEFT;
	public final ModelPart back_thigh_RIGHT;
	public final ModelPart back_knee_RIGHT;
	public final ModelPart back_calf_RIGHT;
	public final ModelPart back_kneepole_pointer_RIGHT;

	/**
	 * Each part is fetched from its parent in nesting order, so a parent field is always set
	 * before its children are read from it. Every name must match one given in createBodyLayer;
	 * getChild throws when a child is missing, so a rename on one side only stops the model from
	 * being built.
	 */
	public Modeldragon_phase2(ModelPart root) {
		this.root = root;
		this.all = root.getChild("all");
		this.root_rot = this.all.getChild("root_rot");
		this.hip = this.root_rot.getChild("hip");
		this.tail1 = this.hip.getChild("tail1");
		this.tail3 = this.tail1.getChild("tail3");
		this.tail4 = this.tail3.getChild("tail4");
		this.chest = this.hip.getChild("chest");
		this.bone = this.chest.getChild("bone");
		// Both wings attach to chest, not hip, so they follow any chest rotation.
		this.wing1_LEFT = this.chest.getChild("wing1_LEFT");
		this.wing2_LEFT = this.wing1_LEFT.getChild("wing2_LEFT");
		this.wing3_LEFT = this.wing2_LEFT.getChild("wing3_LEFT");
		this.wing_steer2_LEFT = this.wing3_LEFT.getChild("wing_steer2_LEFT");
		this.pole_LEFT = this.wing_steer2_LEFT.getChild("pole_LEFT");
		this.MSH_wing3_LEFT = this.wing3_LEFT.getChild("MSH_wing3_LEFT");
		this.wing4_LEFT = this.wing3_LEFT.getChild("wing4_LEFT");
		// The first steer branch hangs from wing2, beside wing3, not from wing3.
		this.wing_steer1_LEFT = this.wing2_LEFT.getChild("wing_steer1_LEFT");
		this.MSH_wing_steer1_LEFT = this.wing_steer1_LEFT.getChild("MSH_wing_steer1_LEFT");
		this.IK_MSH_wing_steer1_LEFT = this.wing_steer1_LEFT.getChild("IK_MSH_wing_steer1_LEFT");
		this.wing1_RIGHT = this.chest.getChild("wing1_RIGHT");
		this.wing2_RIGHT = this.wing1_RIGHT.getChild("wing2_RIGHT");
		this.wing3_RIGHT = this.wing2_RIGHT.getChild("wing3_RIGHT");
		this.wing_steer2_RIGHT = this.wing3_RIGHT.getChild("wing_steer2_RIGHT");
		this.pole_RIGHT = this.wing_steer2_RIGHT.getChild("pole_RIGHT");
		this.MSH_wing3_RIGHT = this.wing3_RIGHT.getChild("MSH_wing3_RIGHT");
		this.wing4_RIGHT = this.wing3_RIGHT.getChild("wing4_RIGHT");
		this.wing_steer1_RIGHT = this.wing2_RIGHT.getChild("wing_steer1_RIGHT");
		this.MSH_wing_steer1_RIGHT = this.wing_steer1_RIGHT.getChild("MSH_wing_steer1_RIGHT");
		this.IK_MSH_wing_steer1_RIGHT = this.wing_steer1_RIGHT.getChild("IK_MSH_wing_steer1_RIGHT");
		this.neck = this.chest.getChild("neck");
		this.head = this.neck.getChild("head");
		// head_rot sits under head, so the yaw that setupAnim puts on head carries the whole
		// skull, jaw and hair with it.
		this.head_rot = this.head.getChild("head_rot");
		this.cube = this.head_rot.getChild("cube");
		this.jaw = this.head_rot.getChild("jaw");
		this.head_hair1_LEFT = this.head_rot.getChild("head_hair1_LEFT");
		this.head_hair1_RIGHT = this.head_rot.getChild("head_hair1_RIGHT");
		this.particle2 = this.head_rot.getChild("particle2");
		this.front_thigh_LEFT = this.chest.getChild("front_thigh_LEFT");
		this.front_calf_LEFT = this.front_thigh_LEFT.getChild("front_calf_LEFT");
		this.front_thigh_RIGHT = this.chest.getChild("front_thigh_RIGHT");
		this.front_calf_RIGHT = this.front_thigh_RIGHT.getChild("front_calf_RIGHT");
		// The back legs are children of hip, while the front legs above are children of chest.
		this.back_thigh_LEFT = this.hip.getChild("back_thigh_LEFT");
		this.back_knee_LEFT = this.back_thigh_LEFT.getChild("back_knee_LEFT");
		this.back_calf_LEFT = this.back_knee_LEFT.getChild("back_calf_LEFT");
		this.back_kneepole_pointer_LEFT = this.back_knee_LEFT.getChild("back_kneepole_pointer_LEFT");
		this.back_thigh_RIGHT = this.hip.getChild("back_thigh_RIGHT");
		this.back_knee_RIGHT = this.back_thigh_RIGHT.getChild("back_knee_RIGHT");
		this.back_calf_RIGHT = this.back_knee_RIGHT.getChild("back_calf_RIGHT");
		this.back_kneepole_pointer_RIGHT = this.back_knee_RIGHT.getChild("back_kneepole_pointer_RIGHT");
	}

	/**
	 * Builds the tree from the top down, and each addOrReplaceChild returns the new PartDefinition
	 * so the next part can attach to it. Parts made with an empty CubeListBuilder have no geometry
	 * and only act as pivots. Their boxes sit on separately posed children whose fixed rotation is
	 * kept apart from the pivot that animations move. Offsets are in model pixels and rotations in
	 * radians: 1.5708 is a quarter turn and 3.1416 a half turn.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// Moves the model 24 down and 18 back and tips it a quarter turn about x. Every part sits
		// under all, so this pose sets the orientation of the whole model.
		PartDefinition all = partdefinition.addOrReplaceChild("all", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 24.0F, -18.0F, 1.5708F, 0.0F, 0.0F));

		// A zero pose: a pure pivot that lets an animation turn everything below it as one piece.
		PartDefinition root_rot = all.addOrReplaceChild("root_rot", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The hip pose combines a quarter turn about x with a quarter turn back about y, so the
		// axes of the children below differ from the world axes shown here.
		PartDefinition hip = root_rot.addOrReplaceChild("hip", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 55.0F, 70.0F, 1.5708F, -1.5708F, 0.0F));

		// The first box has zero width, which makes it a flat plane of 14 by 36 rather than a
		// solid. Other zero-size boxes in this method are flat in the same way.
		PartDefinition cube_r1 = hip.addOrReplaceChild("body3_r1", CubeListBuilder.create().texOffs(384, 225).addBox(0.0F, -91.0F, 19.0F, 0.0F, 14.0F, 36.0F, new CubeDeformation(0.0F))
		.texOffs(370, 360).addBox(-11.0F, -81.0F, 36.0F, 22.0F, 24.0F, 20.0F, new CubeDeformation(0.0F))
		.texOffs(146, 367).addBox(-5.0F, -80.0F, 19.0F, 10.0F, 10.0F, 36.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-68.0F, 0.0F, 55.0F, 0.0F, 3.1416F, 1.5708F));

		// Tail segments follow one another along z. tail1's box is 32 long, tail3 starts at z 33
		// and tail4 at z 32 of its parent, so each segment begins at the end of the one before it.
		PartDefinition tail1 = hip.addOrReplaceChild("tail1", CubeListBuilder.create().texOffs(0, 378).addBox(-5.0F, -10.0F, 0.0F, 10.0F, 10.0F, 32.0F, new CubeDeformation(0.0F))
		.texOffs(0, 420).addBox(0.0F, -21.0F, 0.0F, 0.0F, 11.0F, 32.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.0F, -1.0F, -1.0F, 3.1416F, 0.0F, -1.5708F));

		PartDefinition tail3 = tail1.addOrReplaceChild("tail3", CubeListBuilder.create().texOffs(238, 400).addBox(-4.0F, -12.0F, -1.0F, 8.0F, 8.0F, 32.0F, new CubeDeformation(0.0F))
		.texOffs(428, 307).addBox(0.0F, -23.0F, -1.0F, 0.0F, 11.0F, 32.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 2.0F, 33.0F));

		// The 18 by 24 box with zero height is a flat horizontal piece near the tip; it starts at
		// z 23 and so reaches past the 32-long core box.
		PartDefinition tail4 = tail3.addOrReplaceChild("tail4", CubeListBuilder.create().texOffs(398, 404).addBox(-3.0F, -11.0F, -1.0F, 6.0F, 6.0F, 32.0F, new CubeDeformation(0.0F))
		.texOffs(148, 413).addBox(-9.0F, -8.0F, 23.0F, 18.0F, 0.0F, 24.0F, new CubeDeformation(0.0F))
		.texOffs(430, 58).addBox(0.0F, -22.0F, -1.0F, 0.0F, 11.0F, 32.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 32.0F));

		// An empty pivot 36 along hip; the torso boxes, wings, neck and front legs all hang from
		// it.
		PartDefinition chest = hip.addOrReplaceChild("chest", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 36.0F));

		// Unlike most parts, bone carries its boxes directly and keeps a fixed half turn about y
		// and quarter turn about z. An animation that rotates bone adds to this pose, so the box
		// orientation shifts with it.
		PartDefinition cube_r2 = chest.addOrReplaceChild("bone", CubeListBuilder.create().texOffs(0, 309).addBox(-16.0F, -14.0F, -20.5F, 32.0F, 28.0F, 41.0F, new CubeDeformation(0.0F))
		.texOffs(322, 309).addBox(-6.0F, -15.0F, -20.5F, 12.0F, 10.0F, 41.0F, new CubeDeformation(0.0F))
		.texOffs(84, 413).addBox(0.0F, -27.0F, -11.5F, 0.0F, 12.0F, 32.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.0F, 0.0F, 20.5F, 0.0F, 3.1416F, 1.5708F));

		// The right wing root sits at y 9 and the left one at y -9, on opposite sides of the
		// chest, with the same x and z.
		PartDefinition wing1_RIGHT = chest.addOrReplaceChild("wing1_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(16.0F, 9.0F, 19.0F, -1.5708F, 0.0F, 0.0F));

		// mirror() flips the texture mapping of the next box, and mirror(false) switches it back
		// so later boxes are unaffected. Because of this the right side can reuse the left side's
		// texture offsets.
		PartDefinition cube_r3 = wing1_RIGHT.addOrReplaceChild("wing1_RIGHT_r1", CubeListBuilder.create().texOffs(310, 127).mirror().addBox(-48.0F, -90.0F, -4.0F, 40.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-86.0F, 0.0F, -9.0F, -1.5708F, 1.5708F, 0.0F));

		PartDefinition wing2_RIGHT = wing1_RIGHT.addOrReplaceChild("wing2_RIGHT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 41.0F));

		// A CubeDeformation of 0.01 grows a box by that much on every side. Two boxes whose faces
		// would lie in the same plane are then drawn a hair apart instead of exactly on top of
		// each other.
		PartDefinition cube_r4 = wing2_RIGHT.addOrReplaceChild("wing2_RIGHT_r1", CubeListBuilder.create().texOffs(216, 146).mirror().addBox(-88.0F, -86.0F, 4.0F, 36.0F, 0.0F, 79.0F, new CubeDeformation(0.01F)).mirror(false)
		.texOffs(310, 67).mirror().addBox(-52.0F, -88.0F, 4.0F, 4.0F, 4.0F, 56.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(336, 42).mirror().addBox(-88.0F, -90.0F, -4.0F, 40.0F, 8.0F, 8.0F, new CubeDeformation(0.01F)).mirror(false)
		.texOffs(0, 254).mirror().addBox(-48.0F, -86.0F, 4.0F, 31.0F, 0.0F, 55.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-86.0F, 0.0F, -50.0F, -1.5708F, 1.5708F, 0.0F));

		// wing3 starts 40 along wing2, which matches the 40-long spar box in wing2's geometry.
		PartDefinition wing3_RIGHT = wing2_RIGHT.addOrReplaceChild("wing3_RIGHT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 40.0F));

		// Yaw 0.7188 plus a quarter turn about z angle this spar away from wing3; the left copy
		// uses the same numbers with signs flipped.
		PartDefinition wing_steer2_RIGHT = wing3_RIGHT.addOrReplaceChild("wing_steer2_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.7188F, 1.5708F));

		PartDefinition cube_r5 = wing_steer2_RIGHT.addOrReplaceChild("wing_steer2_RIGHT_r1", CubeListBuilder.create().texOffs(0, 146).mirror().addBox(-4.0F, -2.0F, 0.0F, 4.0F, 4.0F, 104.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(1.693F, 0.0F, 4.139F, 0.0F, 0.0229F, 0.0F));

		// An empty marker out along the 104-long spar; it has no boxes, so it only supplies a
		// position and rotation for whatever uses it.
		wing_steer2_RIGHT.addOrReplaceChild("pole_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 106.301F, 1.5708F, 0.0F, 0.0F));

		PartDefinition MSH_wing3_RIGHT = wing3_RIGHT.addOrReplaceChild("MSH_wing3_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		// The spar, tip and membrane get deformations of 0.02, 0, and 0.03. Because the values
		// differ, the overlapping faces of these boxes are separated, and are also kept off the
		// 0.01 boxes of wing2.
		PartDefinition cube_r6 = MSH_wing3_RIGHT.addOrReplaceChild("MSH_wing3_RIGHT_r1", CubeListBuilder.create().texOffs(146, 309).mirror().addBox(-168.0F, -93.0F, -2.0F, 80.0F, 8.0F, 8.0F, new CubeDeformation(0.02F)).mirror(false)
		.texOffs(336, 58).mirror().addBox(-200.0F, -88.0F, 0.0F, 32.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-199.0F, -86.0F, 4.0F, 101.0F, 0.0F, 67.0F, new CubeDeformation(0.03F)).mirror(false), PartPose.offsetAndRotation(0.0F, -86.0F, -90.0F, 3.1416F, 1.5708F, 0.0F));

		// wing4 is empty and sits 80 along wing3, at the end of the 80-long bar in MSH_wing3's
		// geometry.
		wing3_RIGHT.addOrReplaceChild("wing4_RIGHT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 80.0F));

		// Placed 40 along wing2, the same offset as wing3, so both branches start from one point.
		PartDefinition wing_steer1_RIGHT = wing2_RIGHT.addOrReplaceChild("wing_steer1_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 40.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition MSH_wing_steer1_RIGHT = wing_steer1_RIGHT.addOrReplaceChild("MSH_wing_steer1_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		PartDefinition cube_r7 = MSH_wing_steer1_RIGHT.addOrReplaceChild("MSH_wing_steer1_RIGHT_r1", CubeListBuilder.create().texOffs(0, 67).mirror().addBox(-168.0F, -86.0F, 4.0F, 76.0F, 0.0F, 79.0F, new CubeDeformation(0.02F)).mirror(false)
		.texOffs(216, 225).mirror().addBox(-92.0F, -88.0F, 4.0F, 4.0F, 4.0F, 80.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-90.0F, -86.0F, 0.0F, 0.0F, 0.0F, 3.1416F));

		// An empty end point 80 along the steer branch, matching the length of its 80-long spar
		// box.
		wing_steer1_RIGHT.addOrReplaceChild("IK_MSH_wing_steer1_RIGHT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 80.0F));

		// The left root adds a half turn about y to the right root's pose, which makes the chain
		// below it point out the other side.
		PartDefinition wing1_LEFT = chest.addOrReplaceChild("wing1_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(16.0F, -9.0F, 19.0F, 1.5708F, 3.1416F, 0.0F));

		// No mirror here: the left boxes use the texture region as laid out, and the right side
		// reads the same region flipped.
		PartDefinition cube_r8 = wing1_LEFT.addOrReplaceChild("wing1_LEFT_r1", CubeListBuilder.create().texOffs(310, 127).addBox(8.0F, -90.0F, -4.0F, 40.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(86.0F, 0.0F, -9.0F, -1.5708F, -1.5708F, 0.0F));

		PartDefinition wing2_LEFT = wing1_LEFT.addOrReplaceChild("wing2_LEFT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 41.0F));

		PartDefinition cube_r9 = wing2_LEFT.addOrReplaceChild("wing2_LEFT_r1", CubeListBuilder.create().texOffs(216, 146).addBox(52.0F, -86.0F, 4.0F, 36.0F, 0.0F, 79.0F, new CubeDeformation(0.01F))
		.texOffs(310, 67).addBox(48.0F, -88.0F, 4.0F, 4.0F, 4.0F, 56.0F, new CubeDeformation(0.0F))
		.texOffs(336, 42).addBox(48.0F, -90.0F, -4.0F, 40.0F, 8.0F, 8.0F, new CubeDeformation(0.01F))
		.texOffs(0, 254).addBox(17.0F, -86.0F, 4.0F, 31.0F, 0.0F, 55.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(86.0F, 0.0F, -50.0F, -1.5708F, -1.5708F, 0.0F));

		PartDefinition wing3_LEFT = wing2_LEFT.addOrReplaceChild("wing3_LEFT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 40.0F));

		// Same angles as the right steer pivot with opposite signs, so the two wings stay
		// symmetric.
		PartDefinition wing_steer2_LEFT = wing3_LEFT.addOrReplaceChild("wing_steer2_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, -0.7188F, -1.5708F));

		PartDefinition cube_r10 = wing_steer2_LEFT.addOrReplaceChild("wing_steer2_LEFT_r1", CubeListBuilder.create().texOffs(0, 146).addBox(0.0F, -2.0F, 0.0F, 4.0F, 4.0F, 104.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.693F, 0.0F, 4.139F, 0.0F, -0.0229F, 0.0F));

		wing_steer2_LEFT.addOrReplaceChild("pole_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 106.301F, 1.5708F, 0.0F, 0.0F));

		PartDefinition MSH_wing3_LEFT = wing3_LEFT.addOrReplaceChild("MSH_wing3_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		// Left-side copies of the right boxes, placed at positive x instead of negative, with the
		// same deformations.
		PartDefinition cube_r11 = MSH_wing3_LEFT.addOrReplaceChild("MSH_wing3_LEFT_r1", CubeListBuilder.create().texOffs(146, 309).addBox(88.0F, -90.0F, -4.0F, 80.0F, 8.0F, 8.0F, new CubeDeformation(0.02F))
		.texOffs(336, 58).addBox(168.0F, -88.0F, 0.0F, 32.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(98.0F, -86.0F, 4.0F, 101.0F, 0.0F, 67.0F, new CubeDeformation(0.03F)), PartPose.offsetAndRotation(0.0F, -86.0F, -90.0F, 3.1416F, -1.5708F, 0.0F));

		wing3_LEFT.addOrReplaceChild("wing4_LEFT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 80.0F));

		PartDefinition wing_steer1_LEFT = wing2_LEFT.addOrReplaceChild("wing_steer1_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 40.0F, -1.5708F, 0.0F, 0.0F));

		// On this side the spar and membrane sit directly on MSH_wing_steer1_LEFT. The right side
		// puts them on an _r1 child under an empty MSH part.
		PartDefinition cube_r12 = wing_steer1_LEFT.addOrReplaceChild("MSH_wing_steer1_LEFT", CubeListBuilder.create().texOffs(216, 225).addBox(-2.0F, -2.0F, 4.0F, 4.0F, 4.0F, 80.0F, new CubeDeformation(0.0F))
		.texOffs(0, 67).addBox(2.0F, 0.0F, 4.0F, 76.0F, 0.0F, 79.0F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		wing_steer1_LEFT.addOrReplaceChild("IK_MSH_wing_steer1_LEFT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 80.0F));

		// A quarter turn about y at the neck base; the neck boxes carry their own rotation through
		// neck_r1.
		PartDefinition neck = chest.addOrReplaceChild("neck", CubeListBuilder.create(), PartPose.offsetAndRotation(7.0F, 0.0F, 41.0F, 0.0F, 1.5708F, 0.0F));

		PartDefinition cube_r13 = neck.addOrReplaceChild("neck_r1", CubeListBuilder.create().texOffs(172, 254).addBox(-5.0F, -117.0F, -21.0F, 10.0F, 46.0F, 9.0F, new CubeDeformation(0.0F))
		.texOffs(196, 437).addBox(-8.0F, -117.0F, -16.5F, 16.0F, 44.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(19.0F, 0.0F, -78.0F, -1.5708F, 0.0F, -1.5708F));

		// head sits 32 along the neck. It is the part setupAnim turns with the look yaw before any
		// clip is applied.
		PartDefinition head = neck.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 32.0F));

		PartDefinition head_rot = head.addOrReplaceChild("head_rot", CubeListBuilder.create(), PartPose.offset(-12.5714F, 0.0F, 10.7143F));

		// The skull is seven solid boxes on one part, posed with the same quarter turns about x
		// and z as the neck boxes.
		PartDefinition cube = head_rot.addOrReplaceChild("cube", CubeListBuilder.create().texOffs(318, 404).addBox(-9.0F, 39.0F, -15.0F, 18.0F, 12.0F, 22.0F, new CubeDeformation(0.0F))
		.texOffs(84, 396).addBox(-9.0F, 51.0F, -15.0F, 18.0F, 4.0F, 11.0F, new CubeDeformation(0.0F))
		.texOffs(258, 325).addBox(-7.0F, 39.0F, -31.0F, 14.0F, 12.0F, 16.0F, new CubeDeformation(0.0F))
		.texOffs(84, 378).addBox(-7.0F, 37.0F, -31.0F, 14.0F, 2.0F, 16.0F, new CubeDeformation(0.0F))
		.texOffs(318, 438).addBox(-7.0F, 51.0F, -31.0F, 14.0F, 4.0F, 14.0F, new CubeDeformation(0.0F))
		.texOffs(260, 440).addBox(-7.0F, 34.0F, -24.0F, 14.0F, 5.0F, 13.0F, new CubeDeformation(0.0F))
		.texOffs(384, 275).addBox(-9.0F, 38.0F, 7.0F, 18.0F, 6.0F, 26.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(10.5714F, 0.0F, 44.2857F, -1.5708F, 0.0F, -1.5708F));

		// The jaw pivot is turned -0.3927 radians, an eighth of a half turn, about y. Rotating
		// this pivot opens the mouth while the jaw boxes keep their own fixed pose.
		PartDefinition jaw = head_rot.addOrReplaceChild("jaw", CubeListBuilder.create(), PartPose.offsetAndRotation(16.8672F, 0.0F, -6.7106F, 0.0F, -0.3927F, 0.0F));

		// All five jaw boxes use a 0.01 deformation, which keeps them a hair off the skull faces
		// they touch.
		PartDefinition jaw_r1 = jaw.addOrReplaceChild("jaw_r1", CubeListBuilder.create().texOffs(258, 360).addBox(-9.0F, -61.3037F, -65.9042F, 18.0F, 2.0F, 38.0F, new CubeDeformation(0.01F))
		.texOffs(238, 367).addBox(-1.0F, -56.3037F, -83.9042F, 2.0F, 2.0F, 6.0F, new CubeDeformation(0.01F))
		.texOffs(432, 42).addBox(-1.0F, -58.3037F, -77.9042F, 2.0F, 4.0F, 12.0F, new CubeDeformation(0.01F))
		.texOffs(336, 0).addBox(-9.0F, -55.3037F, -65.9042F, 18.0F, 4.0F, 38.0F, new CubeDeformation(0.01F))
		.texOffs(146, 325).addBox(-9.0F, -59.3037F, -65.9042F, 18.0F, 4.0F, 38.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(29.3267F, 0.0F, -57.3196F, -1.5708F, 0.0F, -1.5708F));

		// The two hair pivots are at y -9.524 and 9.524. Their rotations have flipped signs, so
		// the pieces splay to opposite sides.
		PartDefinition head_hair1_LEFT = head_rot.addOrReplaceChild("head_hair1_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(16.7004F, -9.524F, 2.2857F, 1.5708F, 1.5294F, 1.2461F));

		PartDefinition cube_r14 = head_hair1_LEFT.addOrReplaceChild("head_hair1_LEFT_r1", CubeListBuilder.create().texOffs(446, 192).addBox(0.0F, -15.0F, 0.0F, 0.0F, 15.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(12.022F, 0.277F, 0.658F, 0.0F, 0.068F, -1.6122F));

		PartDefinition head_hair1_RIGHT = head_rot.addOrReplaceChild("head_hair1_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(16.7004F, 9.524F, 2.2857F, -1.5708F, -1.6122F, -1.2461F));

		PartDefinition cube_r15 = head_hair1_RIGHT.addOrReplaceChild("head_hair1_RIGHT_r1", CubeListBuilder.create().texOffs(446, 192).addBox(0.0F, -15.0F, 0.0F, 0.0F, 15.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-12.022F, 0.277F, 0.658F, 0.0F, -0.068F, 1.6122F));

		// An empty marker on the head with a small yaw of -0.2182; it has no geometry.
		PartDefinition particle2 = head_rot.addOrReplaceChild("particle2", CubeListBuilder.create(), PartPose.offsetAndRotation(6.5714F, 0.0F, -5.7143F, 0.0F, -0.2182F, 0.0F));

		// The two front thighs sit at y -21 and 21 with identical rotations, one on each side of
		// the chest.
		PartDefinition front_thigh_LEFT = chest.addOrReplaceChild("front_thigh_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(-6.0F, -21.0F, 33.0F, -1.6065F, 0.0F, 1.5708F));

		PartDefinition cube_r16 = front_thigh_LEFT.addOrReplaceChild("front_left_leg_r1", CubeListBuilder.create().texOffs(228, 440).addBox(16.0F, -68.0F, -18.0F, 8.0F, 34.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(446, 143).addBox(20.0F, -80.0F, -19.0F, 5.0F, 16.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(20.75F, 12.0F, 64.0F, 1.5351F, 0.0F, -3.1416F));

		// The calf pivot is 28.018 along the thigh with a small tilt of 0.069 about x. Bending the
		// leg rotates this pivot.
		PartDefinition front_calf_LEFT = front_thigh_LEFT.addOrReplaceChild("front_calf_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 28.018F, 0.069F, 0.0F, 0.0F));

		// Four zero-width claws stand at x -27, -23, -19 and -15, four apart, in front of the
		// 12-wide calf box that covers x -27 to -15.
		PartDefinition cube_r17 = front_calf_LEFT.addOrReplaceChild("front_left_knee_r1", CubeListBuilder.create().texOffs(210, 254).addBox(-19.0F, -19.2F, -36.5F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(210, 254).addBox(-23.0F, -19.2F, -36.5F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(210, 254).addBox(-27.0F, -19.2F, -36.5F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(210, 254).addBox(-15.0F, -19.2F, -36.5F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(148, 437).addBox(-27.0F, -51.2F, -34.5F, 12.0F, 36.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-20.25F, 29.45F, 51.482F, -1.5359F, 3.1416F, 0.0F));

		PartDefinition front_thigh_RIGHT = chest.addOrReplaceChild("front_thigh_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(-6.0F, 21.0F, 33.0F, -1.6065F, 0.0F, 1.5708F));

		PartDefinition cube_r18 = front_thigh_RIGHT.addOrReplaceChild("front_right_leg_r1", CubeListBuilder.create().texOffs(446, 143).mirror().addBox(-25.0F, -80.0F, -19.0F, 5.0F, 16.0F, 10.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(228, 440).mirror().addBox(-24.0F, -68.0F, -18.0F, 8.0F, 34.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-20.75F, 12.0F, 64.0F, 1.5351F, 0.0F, 3.1416F));

		PartDefinition front_calf_RIGHT = front_thigh_RIGHT.addOrReplaceChild("front_calf_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 28.018F, 0.069F, 0.0F, 0.0F));

		PartDefinition cube_r19 = front_calf_RIGHT.addOrReplaceChild("front_left_knee_r2", CubeListBuilder.create().texOffs(210, 254).addBox(-19.0F, -19.2F, -36.5F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(210, 254).addBox(-23.0F, -19.2F, -36.5F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(210, 254).addBox(-27.0F, -19.2F, -36.5F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(210, 254).addBox(-15.0F, -19.2F, -36.5F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(148, 437).addBox(-27.0F, -51.2F, -34.5F, 12.0F, 36.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-21.75F, 29.45F, 51.482F, -1.5359F, 3.1416F, 0.0F));

		// The back thighs hang from hip at y -17 and 17, behind the front legs, which sit 33 along
		// chest.
		PartDefinition back_thigh_LEFT = hip.addOrReplaceChild("back_thigh_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(-6.0F, -17.0F, 12.0F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r20 = back_thigh_LEFT.addOrReplaceChild("back_thigh_LEFT_r1", CubeListBuilder.create().texOffs(446, 169).addBox(17.0F, -37.0F, 29.0F, 0.0F, 7.0F, 16.0F, new CubeDeformation(0.0F))
		.texOffs(430, 101).addBox(12.0F, -64.0F, 38.0F, 10.0F, 30.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.0F, -43.0F, 64.0F, 1.5708F, 0.0F, 3.1416F));

		// The knee turns -1.5708 about x and the calf below turns 1.5708 back. The net x turn at
		// the calf is -1.5708 + 1.5708 = 0, so the calf rests in the thigh's orientation.
		PartDefinition back_knee_LEFT = back_thigh_LEFT.addOrReplaceChild("back_knee_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 24.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r21 = back_knee_LEFT.addOrReplaceChild("back_knee_LEFT_r1", CubeListBuilder.create().texOffs(374, 442).addBox(14.0F, -44.0F, 50.0F, 8.0F, 10.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.0F, -40.0F, -43.0F, 0.0F, 0.0F, 3.1416F));

		PartDefinition back_calf_LEFT = back_knee_LEFT.addOrReplaceChild("back_calf_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(-2.0F, 0.0F, 17.0F, 1.5708F, 0.0F, 0.0F));

		// Four flat toe claws at x -22, -19, -15 and -12. The outer two are 5 high and the inner
		// two 6 high, and the texture offsets differ between them.
		PartDefinition cube_r22 = back_calf_LEFT.addOrReplaceChild("back_foot_RIGHT_r1", CubeListBuilder.create().texOffs(210, 262).mirror().addBox(-22.0F, -17.0F, 53.0F, 0.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(210, 254).mirror().addBox(-19.0F, -18.0F, 53.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(212, 254).mirror().addBox(-15.0F, -18.0F, 53.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(212, 262).mirror().addBox(-12.0F, -17.0F, 53.0F, 0.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-15.0F, -60.0F, 40.0F, 1.5708F, 0.0F, 3.1416F));

		PartDefinition cube_r23 = back_calf_LEFT.addOrReplaceChild("back_calf_LEFT_r1", CubeListBuilder.create().texOffs(418, 442).addBox(12.0F, -34.0F, 55.0F, 8.0F, 20.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.0F, -60.0F, 40.0F, 1.5708F, 0.0F, 3.1416F));

		// An empty pointer 17 along the knee, the same offset as back_calf_LEFT, so at rest it
		// marks the calf joint.
		back_knee_LEFT.addOrReplaceChild("back_kneepole_pointer_LEFT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 17.0F));

		// The right back leg copies the left one with the sign of y and x offsets flipped and
		// mirrored boxes.
		PartDefinition back_thigh_RIGHT = hip.addOrReplaceChild("back_thigh_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(-6.0F, 17.0F, 12.0F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r24 = back_thigh_RIGHT.addOrReplaceChild("back_thigh_RIGHT_r1", CubeListBuilder.create().texOffs(446, 169).mirror().addBox(-17.0F, -37.0F, 29.0F, 0.0F, 7.0F, 16.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(430, 101).mirror().addBox(-22.0F, -64.0F, 38.0F, 10.0F, 30.0F, 12.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-17.0F, -43.0F, 64.0F, 1.5708F, 0.0F, 3.1416F));

		PartDefinition back_knee_RIGHT = back_thigh_RIGHT.addOrReplaceChild("back_knee_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 24.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r25 = back_knee_RIGHT.addOrReplaceChild("back_knee_RIGHT_r1", CubeListBuilder.create().texOffs(374, 442).mirror().addBox(-22.0F, -44.0F, 50.0F, 8.0F, 10.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-17.0F, -40.0F, -43.0F, 0.0F, 0.0F, 3.1416F));

		PartDefinition back_calf_RIGHT = back_knee_RIGHT.addOrReplaceChild("back_calf_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 17.0F, 1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r26 = back_calf_RIGHT.addOrReplaceChild("back_foot_RIGHT_r2", CubeListBuilder.create().texOffs(210, 262).mirror().addBox(-22.0F, -17.0F, 53.0F, 0.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(210, 254).mirror().addBox(-19.0F, -18.0F, 53.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(212, 254).mirror().addBox(-15.0F, -18.0F, 53.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(212, 262).mirror().addBox(-12.0F, -17.0F, 53.0F, 0.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-16.0F, -60.0F, 40.0F, 1.5708F, 0.0F, 3.1416F));

		PartDefinition cube_r27 = back_calf_RIGHT.addOrReplaceChild("back_calf_RIGHT_r1", CubeListBuilder.create().texOffs(418, 442).mirror().addBox(-22.0F, -34.0F, 55.0F, 8.0F, 20.0F, 9.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-17.0F, -60.0F, 40.0F, 1.5708F, 0.0F, 3.1416F));

		back_knee_RIGHT.addOrReplaceChild("back_kneepole_pointer_RIGHT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 17.0F));

		// The 512 by 512 size is the texture space in which every texOffs above is given, so the
		// texture image must match it.
		return LayerDefinition.create(meshdefinition, 512, 512);
	}

	/**
	 * Draws from all down. In the mesh all is the root's only child, so this covers the whole
	 * tree; the light, overlay and packed color are passed to every part unchanged.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		all.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	/**
	 * Called each frame before rendering. The order is: reset the pose, apply the head yaw, then
	 * apply the clips. Clips add their keyframe offsets to the current pose, so one applied later
	 * lands on top of those before it.
	 */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Returns every part to the pose from createBodyLayer. Without this, the offsets added by
		// the previous frame's clips would pile up frame after frame.
		this.root().getAllParts().forEach(ModelPart::resetPose);

		// Turns degrees into radians by dividing by 180/π, about 57.296; for example, a netHeadYaw
		// of 90 gives about 1.5708. Here the result goes into zRot, not yRot.
		float f = netHeadYaw / (180F / (float)Math.PI);
		this.head.zRot = f;
		// The death and spawn clips are applied whatever the other values are. animate only adds
		// anything while the given animation state is started, so the two cost nothing when idle.
		this.animate(entity.dieAnimationState, dragonDeath.DEATH, ageInTicks);
		this.animate(entity.spawnAnimationState, dragonSpawn.SPAWN, ageInTicks);
		// The idle and walk clips are skipped while the spawn time is between 11 and 236. For
		// example, a value of 100 shows only the spawn clip, while 5 or 240 lets idle and walk
		// run.
		if(entity.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime)<=10||entity.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime)>236) {
			// A fly time of 55 or more selects the flying idle and flying walk. The walk is driven
			// by limbSwing and limbSwingAmount with both scale factors at 1.
			if (entity.getEntityData().get(InfernalDragonEntity.DATA_fly_animtime) >= 55) {
				this.animate(entity.idleAnimationState, dragonFlyingIdle.FLYING_IDLE, ageInTicks);
				this.animateWalk(dragonFlyingWalk.FLYING_WALK, limbSwing, limbSwingAmount, 1F, 1F);
			}
			// Only a fly time of exactly 0 selects the ground idle and walk, scaled by 2 where the
			// flying walk uses 1. Values from 1 to 54 match neither branch, so no idle or walk
			// clip plays then.
			if (entity.getEntityData().get(InfernalDragonEntity.DATA_fly_animtime) == 0) {
				this.animate(entity.idleAnimationState, dragonIdle.IDLE, ageInTicks);
				this.animateWalk(dragonWalk.WALK, limbSwing, limbSwingAmount, 2F, 2F);
			}
		}
		// attackAnimationState is shared by every attack clip, so the attack phase value decides
		// which clip that one state plays. Each value selects at most one branch.
		if(entity.getEntityData().get(InfernalDragonEntity.DATA_attack_phase)==0){
			this.animate(entity.attackAnimationState, dragonClaw.CLAW_ATTACK, ageInTicks);
			// For phases 0 to 2, CANCEL is applied after the attack clip on the same state. Both
			// are sampled at the same elapsed time, and CANCEL's offsets add to the attack's.
			this.animate(entity.attackAnimationState, dragonCancel.CANCEL, ageInTicks);

		}
		if(entity.getEntityData().get(InfernalDragonEntity.DATA_attack_phase)==1){
			this.animate(entity.attackAnimationState, dragonBite.BITE_ATTACK, ageInTicks);
			this.animate(entity.attackAnimationState, dragonCancel.CANCEL, ageInTicks);
		}
		if(entity.getEntityData().get(InfernalDragonEntity.DATA_attack_phase)==2){
			this.animate(entity.attackAnimationState, dragonTailSwipe.TAIL_SWIPE, ageInTicks);
			this.animate(entity.attackAnimationState, dragonCancel.CANCEL, ageInTicks);
		}
		// Phase 3 plays the fireball clip, with no CANCEL layer added.
		if (entity.getEntityData().get(InfernalDragonEntity.DATA_attack_phase) == 3) {
			this.animate(entity.attackAnimationState, dragonFireBalls.FIREBALLS_LAYER, ageInTicks);
		}
		// Every phase above 3 uses the fire-breathing clip, while a negative phase matches no
		// branch and plays no attack clip.
		if (entity.getEntityData().get(InfernalDragonEntity.DATA_attack_phase) > 3) {
			this.animate(entity.attackAnimationState, dragonFireLayer.FIREBREATHING_LAYER, ageInTicks);
		}
		// Hit and fall each have their own state and run whatever the phases are. Coming after the
		// attack clips, their offsets land on top of them.
		this.animate(entity.hitAnimationState, dragonHit.HIT, ageInTicks);
		this.animate(entity.fallAnimationState, dragonFall.FALL, ageInTicks);
		// takeoffAnimationState is also shared: boss phases 0, 1 and 3 play the landing clip on
		// it.
		if (entity.getEntityData().get(InfernalDragonEntity.DATA_boss_phase) == 0||entity.getEntityData().get(InfernalDragonEntity.DATA_boss_phase) ==1|| entity.getEntityData().get(InfernalDragonEntity.DATA_boss_phase)==3) {
			this.animate(entity.takeoffAnimationState, dragonLand.LAND, ageInTicks);
		}
		// Boss phases 2, -1 and 4 play the take-off clip on the same state; any other boss phase
		// value plays neither clip.
		if (entity.getEntityData().get(InfernalDragonEntity.DATA_boss_phase) ==2|| entity.getEntityData().get(InfernalDragonEntity.DATA_boss_phase) ==-1||entity.getEntityData().get(InfernalDragonEntity.DATA_boss_phase)==4) {
			this.animate(entity.takeoffAnimationState, dragonTakeOff.TAKE_OFF, ageInTicks);
		}

	}

	/**
	 * Gives HierarchicalModel the root so the reset and the name lookups for clips cover the whole
	 * tree, including all.
	 */
	@Override
	public ModelPart root() {
		return this.root;
	}

	private record ModelParts(ModelPart root) {
	}
}
