/*
 * Builds and animates the client-side rig for the infernal dragon boss. createBodyLayer describes
 * a tree of empty pivot parts and rotated child parts that hold the cubes, on a 512 by 512
 * texture, and the constructor looks up the animatable bones of the baked tree by name. On each
 * setupAnim call every pose is reset, the head is turned from the yaw, and keyframe animations are
 * layered on, chosen from the entity's synced data values (spawn timer, flight timer, attack
 * phase, boss phase) and its animation states. renderToBuffer draws the whole tree from "all". The
 * translateTo methods replay a bone chain onto a PoseStack so other renderers can place things on
 * the wings, body, tail or head.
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
 * The type bound lets setupAnim read the dragon's animation states and synced data keys directly,
 * without casting.
 */
public class Modeldragon<T extends InfernalDragonEntity> extends HierarchicalModel<T> {
	/**
	 * Identifies this model layer as the id plus the layer name "main"; the part passed to the
	 * constructor must be baked from createBodyLayer's definition, or the name lookups there will
	 * not find these parts.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "modeldragon"), "main");
	/**
	 * Baked root of the tree; it has no cubes of its own and its only child is "all".
	 */
	public final ModelPart root;
	/**
	 * Top pivot with a fixed quarter-turn pitch; every other field descends from it, so rendering
	 * or transforming from here covers the whole dragon.
	 */
	public final ModelPart all;
	/**
	 * Empty pivot at zero offset between all and hip, so animations can rotate the body here
	 * without touching all's fixed base pose.
	 */
	public final ModelPart root_rot;
	/**
	 * Parent of the tail, the chest and the back legs, so any hip motion carries all three.
	 */
	public final ModelPart hip;
	/**
	 * Four tail segments chained end to end; each child pivots at its parent's far end.
	 */
	public final ModelPart tail1;
	public final ModelPart tail2;
	public final ModelPart tail3;
	public final ModelPart tail4;
	/**
	 * Carries both wings, the neck and the front legs, and sits 36 units along hip.
	 */
	public final ModelPart chest;
	/**
	 * wing1 to wing2 to wing3 form the main left chain; the steer spars, the pole and the MSH part
	 * hang off wing2 and wing3 rather than continuing the chain.
	 */
	public final ModelPart wing1_LEFT;
	public final ModelPart wing2_LEFT;
	public final ModelPart wing3_LEFT;
	public final ModelPart wing_steer2_LEFT;
	/**
	 * Empty marker near the far end of wing_steer2_LEFT; it has no cubes.
	 */
	public final ModelPart pole_LEFT;
	public final ModelPart MSH_wing3_LEFT;
	public final ModelPart wing_steer1_LEFT;
	public final ModelPart MSH_wing_steer1_LEFT;
	/**
	 * Empty marker 80 units along wing_steer1_LEFT, with no cubes.
	 */
	public final ModelPart IK_MSH_wing_steer1_LEFT;
	public final ModelPart wing1_RIGHT;
	public final ModelPart wing2_RIGHT;
	public final ModelPart wing3_RIGHT;
	public final ModelPart wing_steer2_RIGHT;
	public final ModelPart pole_RIGHT;
	public final ModelPart MSH_wing3_RIGHT;
	/**
	 * Empty pivot 80 units along wing3_RIGHT with no cubes; the left chain has no matching part.
	 */
	public final ModelPart wing4_RIGHT;
	public final ModelPart wing_steer1_RIGHT;
	public final ModelPart MSH_wing_steer1_RIGHT;
	public final ModelPart IK_MSH_wing_steer1_RIGHT;
	/**
	 * Neck, head and head_rot are chained, so head yaw and head animations swing from the neck
	 * joint.
	 */
	public final ModelPart neck;
	public final ModelPart head;
	/**
	 * Holds the skull cubes, the jaw and both hair plates.
	 */
	public final ModelPart head_rot;
	public final ModelPart jaw;
	public final ModelPart head_hair1_LEFT;
	public final ModelPart head_hair1_RIGHT;
	/**
	 * Each front leg runs thigh to calf to foot under chest.
	 */
	public final ModelPart front_thigh_LEFT;
	public final ModelPart front_calf_LEFT;
	public final ModelPart front_foot_LEFT;
	public final ModelPart front_thigh_RIGHT;
	public final ModelPart front_calf_RIGHT;
	public final ModelPart front_foot_RIGHT;
	/**
	 * Each back leg has an extra knee joint between thigh and calf, and hangs from hip rather than
	 * chest.
	 */
	public final ModelPart back_thigh_LEFT;
	public final ModelPart back_knee_LEFT;
	public final ModelPart back_calf_LEFT;
	public final ModelPart back_foot_LEFT;
	public final ModelPart back_thigh_RIGHT;
	public final ModelPart back_knee_RIGHT;
	public final ModelPart back_calf_RIGHT;
	public final ModelPart back_foot_RIGHT;

	/**
	 * Each bone is looked up by the exact name used in createBodyLayer, always through a parent
	 * field assigned earlier, so a parent must be fetched before its children. Renaming or moving
	 * a part in one place but not the other makes getChild throw when the model is built. The
	 * "_r1" geometry parts are not stored, but they still render as children of their pivots.
	 */
	public Modeldragon(ModelPart root) {
		this.root = root;
		this.all = root.getChild("all");
		this.root_rot = this.all.getChild("root_rot");
		this.hip = this.root_rot.getChild("hip");
		this.tail1 = this.hip.getChild("tail1");
		this.tail2 = this.tail1.getChild("tail2");
		this.tail3 = this.tail2.getChild("tail3");
		this.tail4 = this.tail3.getChild("tail4");
		this.chest = this.hip.getChild("chest");
		this.wing1_LEFT = this.chest.getChild("wing1_LEFT");
		this.wing2_LEFT = this.wing1_LEFT.getChild("wing2_LEFT");
		this.wing3_LEFT = this.wing2_LEFT.getChild("wing3_LEFT");
		this.wing_steer2_LEFT = this.wing3_LEFT.getChild("wing_steer2_LEFT");
		this.pole_LEFT = this.wing_steer2_LEFT.getChild("pole_LEFT");
		// MSH_wing3 and wing_steer2 are both direct children of wing3, so they share its pivot
		// rather than chaining off each other.
		this.MSH_wing3_LEFT = this.wing3_LEFT.getChild("MSH_wing3_LEFT");
		// wing_steer1 hangs from wing2, not wing3, at the same 40-unit offset where wing3 starts.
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
		this.head_rot = this.head.getChild("head_rot");
		this.jaw = this.head_rot.getChild("jaw");
		this.head_hair1_LEFT = this.head_rot.getChild("head_hair1_LEFT");
		this.head_hair1_RIGHT = this.head_rot.getChild("head_hair1_RIGHT");
		this.front_thigh_LEFT = this.chest.getChild("front_thigh_LEFT");
		this.front_calf_LEFT = this.front_thigh_LEFT.getChild("front_calf_LEFT");
		this.front_foot_LEFT = this.front_calf_LEFT.getChild("front_foot_LEFT");
		this.front_thigh_RIGHT = this.chest.getChild("front_thigh_RIGHT");
		this.front_calf_RIGHT = this.front_thigh_RIGHT.getChild("front_calf_RIGHT");
		this.front_foot_RIGHT = this.front_calf_RIGHT.getChild("front_foot_RIGHT");
		this.back_thigh_LEFT = this.hip.getChild("back_thigh_LEFT");
		this.back_knee_LEFT = this.back_thigh_LEFT.getChild("back_knee_LEFT");
		this.back_calf_LEFT = this.back_knee_LEFT.getChild("back_calf_LEFT");
		this.back_foot_LEFT = this.back_calf_LEFT.getChild("back_foot_LEFT");
		this.back_thigh_RIGHT = this.hip.getChild("back_thigh_RIGHT");
		this.back_knee_RIGHT = this.back_thigh_RIGHT.getChild("back_knee_RIGHT");
		this.back_calf_RIGHT = this.back_knee_RIGHT.getChild("back_calf_RIGHT");
		this.back_foot_RIGHT = this.back_calf_RIGHT.getChild("back_foot_RIGHT");
	}

	/**
	 * Pivots are created with an empty CubeListBuilder and carry only a pose. The cubes sit on
	 * "_r1" children, whose large offsets and rotations undo the pivot's frame so the boxes land
	 * in model space while still following the pivot. Offsets are in model pixels and rotations in
	 * radians, where 1.5708 is a quarter turn and 3.1416 a half turn.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();
		// all is moved 24 units down and pitched a quarter turn about x, and hip adds its own
		// quarter turns on x and y, so bone axes below hip are not the world axes; read the
		// offsets below in those turned frames.
		PartDefinition all = partdefinition.addOrReplaceChild("all", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 24.0F, -18.0F, 1.5708F, 0.0F, 0.0F));
		PartDefinition root_rot = all.addOrReplaceChild("root_rot", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));
		PartDefinition hip = root_rot.addOrReplaceChild("hip", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 55.0F, 70.0F, 1.5708F, -1.5708F, 0.0F));
		// Pelvis block of 24 by 24 by 36 plus a zero-width 12 by 36 box above it; a box with a
		// zero dimension renders as a flat plane.
		hip.addOrReplaceChild("hip_r1", CubeListBuilder.create().texOffs(240, 385).addBox(0.0F, -88.0F, 19.0F, 0.0F, 12.0F, 36.0F, new CubeDeformation(0.0F)).texOffs(310, 67).addBox(-12.0F, -76.0F, 19.0F, 24.0F, 24.0F, 36.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-70.0F, 0.0F, 55.0F, 3.1416F, 0.0F, -1.5708F));
		// Tail segments taper in width from 16 to 14 to 10 units, each 32 long, with a zero-width
		// fin plane 11 tall along the top.
		PartDefinition tail1 = hip.addOrReplaceChild("tail1", CubeListBuilder.create().texOffs(336, 0).addBox(-8.0F, -6.0F, 0.0F, 16.0F, 16.0F, 32.0F, new CubeDeformation(0.0F)).texOffs(312, 416).addBox(0.0F, -17.0F, 0.0F, 0.0F, 11.0F, 32.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -1.5708F));
		// tail2 and tail3 sit at z 32 of their parent, matching the 32-unit segment length, and
		// tail4, a flat 18 by 24 blade, sits at 31.
		PartDefinition tail2 = tail1.addOrReplaceChild("tail2", CubeListBuilder.create().texOffs(0, 380).addBox(-7.0F, -6.0F, 0.0F, 14.0F, 14.0F, 32.0F, new CubeDeformation(0.0F)).texOffs(156, 422).addBox(0.0F, -17.0F, 0.0F, 0.0F, 11.0F, 32.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 32.0F));
		PartDefinition tail3 = tail2.addOrReplaceChild("tail3", CubeListBuilder.create().texOffs(156, 380).addBox(-5.0F, -6.0F, 0.0F, 10.0F, 10.0F, 32.0F, new CubeDeformation(0.0F)).texOffs(0, 426).addBox(0.0F, -17.0F, 0.0F, 0.0F, 11.0F, 32.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 32.0F));
		tail3.addOrReplaceChild("tail4", CubeListBuilder.create().texOffs(412, 325).addBox(-9.0F, -1.0F, -7.0F, 18.0F, 0.0F, 24.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 31.0F));
		PartDefinition chest = hip.addOrReplaceChild("chest", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 36.0F));
		// Two 32 by 30 by 41 boxes share one position but use different texture offsets; the first
		// is shrunk by 0.1 per side through its CubeDeformation, so the two surfaces never
		// coincide.
		chest.addOrReplaceChild("chest_r1", CubeListBuilder.create().texOffs(400, 415).addBox(0.0F, -94.0F, -13.0F, 0.0F, 12.0F, 32.0F, new CubeDeformation(0.0F)).texOffs(146, 309).addBox(-16.0F, -82.0F, -22.0F, 32.0F, 30.0F, 41.0F, new CubeDeformation(-0.1F)).texOffs(0, 309).addBox(-16.0F, -82.0F, -22.0F, 32.0F, 30.0F, 41.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-70.0F, 0.0F, 19.0F, 3.1416F, 0.0F, -1.5708F));
		// The wing roots sit at y -9 and +9 on chest with different base rotations; the right side
		// makes up for this with mirrored boxes and opposite "_r1" rotations.
		PartDefinition wing1_LEFT = chest.addOrReplaceChild("wing1_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(16.0F, -9.0F, 19.0F, 1.5708F, 3.1416F, 0.0F));
		wing1_LEFT.addOrReplaceChild("wing1_LEFT_r1", CubeListBuilder.create().texOffs(310, 127).addBox(8.0F, -90.0F, -4.0F, 40.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(86.0F, 0.0F, -9.0F, -1.5708F, -1.5708F, 0.0F));
		PartDefinition wing2_LEFT = wing1_LEFT.addOrReplaceChild("wing2_LEFT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 41.0F));
		// A bone box, a thin spar and two zero-height membrane planes; the 0.01 deformations push
		// overlapping faces slightly apart.
		wing2_LEFT.addOrReplaceChild("wing2_LEFT_r1", CubeListBuilder.create().texOffs(216, 146).addBox(52.0F, -86.0F, 4.0F, 36.0F, 0.0F, 79.0F, new CubeDeformation(0.01F)).texOffs(292, 325).addBox(48.0F, -88.0F, 4.0F, 4.0F, 4.0F, 56.0F, new CubeDeformation(0.0F)).texOffs(336, 48).addBox(48.0F, -90.0F, -4.0F, 40.0F, 8.0F, 8.0F, new CubeDeformation(0.01F)).texOffs(0, 254).addBox(17.0F, -86.0F, 4.0F, 31.0F, 0.0F, 55.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(86.0F, 0.0F, -50.0F, -1.5708F, -1.5708F, 0.0F));
		PartDefinition wing3_LEFT = wing2_LEFT.addOrReplaceChild("wing3_LEFT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 40.0F));
		// The steer is yawed -0.7188 rad (about -41.2 degrees) and rolled a quarter turn; the
		// right side uses the opposite signs.
		PartDefinition wing_steer2_LEFT = wing3_LEFT.addOrReplaceChild("wing_steer2_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, -0.7188F, -1.5708F));
		wing_steer2_LEFT.addOrReplaceChild("wing_steer2_LEFT_r1", CubeListBuilder.create().texOffs(0, 146).addBox(0.0F, -2.0F, 0.0F, 4.0F, 4.0F, 104.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.693F, 0.0F, 4.139F, 0.0F, -0.0229F, 0.0F));
		// The pole sits 106.301 along the steer, close to the far end of the 104-long spar box,
		// which starts at z 4.139 inside its "_r1".
		wing_steer2_LEFT.addOrReplaceChild("pole_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 106.301F, 1.5708F, 0.0F, 0.0F));
		PartDefinition MSH_wing3_LEFT = wing3_LEFT.addOrReplaceChild("MSH_wing3_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));
		// An 80-long bone, a 32-long tip and a 101 by 67 membrane; deformations of 0.02 and 0.03
		// step the overlapping surfaces apart by increasing amounts.
		MSH_wing3_LEFT.addOrReplaceChild("MSH_wing3_LEFT_r1", CubeListBuilder.create().texOffs(292, 309).addBox(88.0F, -90.0F, -4.0F, 80.0F, 8.0F, 8.0F, new CubeDeformation(0.02F)).texOffs(384, 297).addBox(168.0F, -88.0F, 0.0F, 32.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).texOffs(0, 0).addBox(98.0F, -86.0F, 4.0F, 101.0F, 0.0F, 67.0F, new CubeDeformation(0.03F)), PartPose.offsetAndRotation(0.0F, -86.0F, -90.0F, 3.1416F, -1.5708F, 0.0F));
		PartDefinition wing_steer1_LEFT = wing2_LEFT.addOrReplaceChild("wing_steer1_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 40.0F, -1.5708F, 0.0F, 0.0F));
		// On the left the steer geometry sits directly on MSH_wing_steer1_LEFT, while the right
		// adds a further "_r1" child for it; either way it renders under the stored field.
		wing_steer1_LEFT.addOrReplaceChild("MSH_wing_steer1_LEFT", CubeListBuilder.create().texOffs(216, 225).addBox(-2.0F, -2.0F, 4.0F, 4.0F, 4.0F, 80.0F, new CubeDeformation(0.0F)).texOffs(0, 67).addBox(2.0F, 0.0F, 4.0F, 76.0F, 0.0F, 79.0F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));
		// Marker 80 units out, the same length as the spar box above.
		wing_steer1_LEFT.addOrReplaceChild("IK_MSH_wing_steer1_LEFT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 80.0F));
		PartDefinition wing1_RIGHT = chest.addOrReplaceChild("wing1_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(16.0F, 9.0F, 19.0F, -1.5708F, 0.0F, 0.0F));
		// Right-side boxes call mirror() to flip the same texture region and negate their x ranges
		// (8..48 becomes -48..-8); mirror(false) after each box stops the flag from carrying over
		// to the next box in the builder.
		wing1_RIGHT.addOrReplaceChild("wing1_RIGHT_r1", CubeListBuilder.create().texOffs(310, 127).mirror().addBox(-48.0F, -90.0F, -4.0F, 40.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-86.0F, 0.0F, -9.0F, -1.5708F, 1.5708F, 0.0F));
		PartDefinition wing2_RIGHT = wing1_RIGHT.addOrReplaceChild("wing2_RIGHT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 41.0F));
		wing2_RIGHT.addOrReplaceChild("wing2_RIGHT_r1", CubeListBuilder.create().texOffs(216, 146).mirror().addBox(-88.0F, -86.0F, 4.0F, 36.0F, 0.0F, 79.0F, new CubeDeformation(0.01F)).mirror(false).texOffs(292, 325).mirror().addBox(-52.0F, -88.0F, 4.0F, 4.0F, 4.0F, 56.0F, new CubeDeformation(0.0F)).mirror(false).texOffs(336, 48).mirror().addBox(-88.0F, -90.0F, -4.0F, 40.0F, 8.0F, 8.0F, new CubeDeformation(0.01F)).mirror(false).texOffs(0, 254).mirror().addBox(-48.0F, -86.0F, 4.0F, 31.0F, 0.0F, 55.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-86.0F, 0.0F, -50.0F, -1.5708F, 1.5708F, 0.0F));
		PartDefinition wing3_RIGHT = wing2_RIGHT.addOrReplaceChild("wing3_RIGHT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 40.0F));
		PartDefinition wing_steer2_RIGHT = wing3_RIGHT.addOrReplaceChild("wing_steer2_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.7188F, 1.5708F));
		wing_steer2_RIGHT.addOrReplaceChild("wing_steer2_RIGHT_r1", CubeListBuilder.create().texOffs(0, 146).mirror().addBox(-4.0F, -2.0F, 0.0F, 4.0F, 4.0F, 104.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(1.693F, 0.0F, 4.139F, 0.0F, 0.0229F, 0.0F));
		wing_steer2_RIGHT.addOrReplaceChild("pole_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 106.301F, 1.5708F, 0.0F, 0.0F));
		PartDefinition MSH_wing3_RIGHT = wing3_RIGHT.addOrReplaceChild("MSH_wing3_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));
		MSH_wing3_RIGHT.addOrReplaceChild("MSH_wing3_RIGHT_r1", CubeListBuilder.create().texOffs(292, 309).mirror().addBox(-168.0F, -90.0F, -4.0F, 80.0F, 8.0F, 8.0F, new CubeDeformation(0.02F)).mirror(false).texOffs(384, 297).mirror().addBox(-200.0F, -88.0F, 0.0F, 32.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).mirror(false).texOffs(0, 0).mirror().addBox(-199.0F, -86.0F, 4.0F, 101.0F, 0.0F, 67.0F, new CubeDeformation(0.03F)).mirror(false), PartPose.offsetAndRotation(0.0F, -86.0F, -90.0F, 3.1416F, 1.5708F, 0.0F));
		wing3_RIGHT.addOrReplaceChild("wing4_RIGHT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 80.0F));
		PartDefinition wing_steer1_RIGHT = wing2_RIGHT.addOrReplaceChild("wing_steer1_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 40.0F, -1.5708F, 0.0F, 0.0F));
		PartDefinition MSH_wing_steer1_RIGHT = wing_steer1_RIGHT.addOrReplaceChild("MSH_wing_steer1_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));
		// The right steer membrane and spar are offset by -90 and -86 and rolled a half turn,
		// which puts them where the left side's boxes sit directly on its MSH part.
		MSH_wing_steer1_RIGHT.addOrReplaceChild("MSH_wing_steer1_RIGHT_r1", CubeListBuilder.create().texOffs(0, 67).mirror().addBox(-168.0F, -86.0F, 4.0F, 76.0F, 0.0F, 79.0F, new CubeDeformation(0.02F)).mirror(false).texOffs(216, 225).mirror().addBox(-92.0F, -88.0F, 4.0F, 4.0F, 4.0F, 80.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-90.0F, -86.0F, 0.0F, 0.0F, 0.0F, 3.1416F));
		wing_steer1_RIGHT.addOrReplaceChild("IK_MSH_wing_steer1_RIGHT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 80.0F));
		// The neck is yawed a quarter turn at 41 along chest; head sits 39 further out, and
		// head_rot adds a small fractional offset.
		PartDefinition neck = chest.addOrReplaceChild("neck", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 41.0F, 0.0F, 1.5708F, 0.0F));
		neck.addOrReplaceChild("neck_r1", CubeListBuilder.create().texOffs(92, 380).addBox(-8.0F, -114.0F, -30.0F, 16.0F, 48.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(22.0F, 0.0F, -70.0F, -1.5708F, 0.0F, -1.5708F));
		PartDefinition head = neck.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 39.0F));
		PartDefinition head_rot = head.addOrReplaceChild("head_rot", CubeListBuilder.create(), PartPose.offset(-12.5714F, 0.0F, 10.7143F));
		// The skull is built from seven boxes, one of them a zero-height 18 by 12 plane under the
		// snout.
		head_rot.addOrReplaceChild("head_rot_r1", CubeListBuilder.create().texOffs(384, 265).addBox(-9.0F, -126.0F, -17.0F, 18.0F, 6.0F, 26.0F, new CubeDeformation(0.0F)).texOffs(312, 385).addBox(-9.0F, -130.0F, -43.0F, 18.0F, 5.0F, 26.0F, new CubeDeformation(0.0F)).texOffs(412, 349).addBox(-7.0F, -130.0F, -55.0F, 14.0F, 5.0F, 18.0F, new CubeDeformation(0.0F)).texOffs(412, 372).addBox(-9.0F, -113.0F, -43.0F, 18.0F, 0.0F, 12.0F, new CubeDeformation(0.0F)).texOffs(430, 108).addBox(-7.0F, -113.0F, -55.0F, 14.0F, 4.0F, 14.0F, new CubeDeformation(0.0F)).texOffs(220, 433).addBox(-7.0F, -125.0F, -55.0F, 14.0F, 12.0F, 14.0F, new CubeDeformation(0.0F)).texOffs(384, 225).addBox(-9.0F, -125.0F, -41.0F, 18.0F, 16.0F, 24.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(34.5714F, 0.0F, -119.7143F, -1.5708F, 0.0F, -1.5708F));
		// The jaw pivot is yawed -2.1045 rad, about -120.6 degrees, relative to head_rot.
		PartDefinition jaw = head_rot.addOrReplaceChild("jaw", CubeListBuilder.create(), PartPose.offsetAndRotation(4.5714F, 0.0F, -7.7143F, 0.0F, -2.1045F, 0.0F));
		jaw.addOrReplaceChild("jaw_r1", CubeListBuilder.create().texOffs(406, 127).addBox(-9.0F, -115.0F, -55.0F, 18.0F, 2.0F, 16.0F, new CubeDeformation(0.01F)).texOffs(172, 296).addBox(-1.0F, -110.0F, -72.0F, 2.0F, 2.0F, 6.0F, new CubeDeformation(0.01F)).texOffs(112, 444).addBox(-1.0F, -112.0F, -66.0F, 2.0F, 4.0F, 19.0F, new CubeDeformation(0.01F)).texOffs(400, 385).addBox(-9.0F, -113.0F, -55.0F, 18.0F, 4.0F, 26.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(-114.042F, 0.0F, -24.258F, 3.0879F, 0.0F, -1.5708F));
		// Each hair plate is a single 15 by 11 plane; the right one copies the left with a negated
		// y offset and flipped angles.
		PartDefinition head_hair1_LEFT = head_rot.addOrReplaceChild("head_hair1_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(16.7004F, -9.524F, 2.2857F, 1.5708F, 1.5294F, 1.2461F));
		head_hair1_LEFT.addOrReplaceChild("head_hair1_LEFT_r1", CubeListBuilder.create().texOffs(376, 416).addBox(0.0F, -15.0F, 0.0F, 0.0F, 15.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(12.022F, 0.277F, 0.658F, 0.0F, 0.068F, -1.6122F));
		PartDefinition head_hair1_RIGHT = head_rot.addOrReplaceChild("head_hair1_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(16.7004F, 9.524F, 2.2857F, -1.5708F, -1.6122F, -1.2461F));
		head_hair1_RIGHT.addOrReplaceChild("head_hair1_RIGHT_r1", CubeListBuilder.create().texOffs(376, 416).mirror().addBox(0.0F, -15.0F, 0.0F, 0.0F, 15.0F, 11.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-12.022F, 0.277F, 0.658F, 0.0F, -0.068F, 1.6122F));
		// The front thighs sit at y -21 and +21 on chest with the same angles; on the right only
		// the geometry's x changes sign.
		PartDefinition front_thigh_LEFT = chest.addOrReplaceChild("front_thigh_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(-6.0F, -21.0F, 33.0F, -1.6065F, 0.0F, 1.5708F));
		front_thigh_LEFT.addOrReplaceChild("front_thigh_LEFT_r1", CubeListBuilder.create().texOffs(276, 433).addBox(21.0F, -84.0F, -19.0F, 5.0F, 16.0F, 10.0F, new CubeDeformation(0.0F)).texOffs(172, 254).addBox(16.0F, -68.0F, -19.0F, 10.0F, 32.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(21.0F, 11.707F, 64.459F, 1.5351F, 0.0F, 3.1416F));
		PartDefinition front_calf_LEFT = front_thigh_LEFT.addOrReplaceChild("front_calf_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 28.018F, 0.069F, 0.0F, 0.0F));
		front_calf_LEFT.addOrReplaceChild("front_calf_LEFT_r1", CubeListBuilder.create().texOffs(432, 0).addBox(15.0F, -36.0F, -20.0F, 12.0F, 30.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(21.0F, 14.192F, 35.547F, -1.5375F, 3.1416F, 0.0F));
		PartDefinition front_foot_LEFT = front_calf_LEFT.addOrReplaceChild("front_foot_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 30.017F, -0.0333F, 0.0F, 0.0F));
		// Foot pad of 12 by 6 by 12 plus four zero-width claw planes 6 tall at x 15, 19, 23 and
		// 27, spaced 4 apart and sharing one texture region.
		front_foot_LEFT.addOrReplaceChild("front_foot_LEFT_r1", CubeListBuilder.create().texOffs(212, 254).addBox(23.0F, -4.0F, -22.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(212, 254).addBox(19.0F, -4.0F, -22.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(212, 254).addBox(15.0F, -4.0F, -22.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(212, 254).addBox(27.0F, -4.0F, -22.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(432, 42).addBox(15.0F, -6.0F, -20.0F, 12.0F, 6.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(21.0F, 14.0F, 6.0F, 1.5708F, 0.0F, 3.1416F));
		PartDefinition front_thigh_RIGHT = chest.addOrReplaceChild("front_thigh_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(-6.0F, 21.0F, 33.0F, -1.6065F, 0.0F, 1.5708F));
		front_thigh_RIGHT.addOrReplaceChild("front_thigh_RIGHT_r1", CubeListBuilder.create().texOffs(276, 433).mirror().addBox(-26.0F, -84.0F, -19.0F, 5.0F, 16.0F, 10.0F, new CubeDeformation(0.0F)).mirror(false).texOffs(172, 254).mirror().addBox(-26.0F, -68.0F, -19.0F, 10.0F, 32.0F, 10.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-21.0F, 11.706F, 64.459F, 1.5351F, 0.0F, 3.1416F));
		PartDefinition front_calf_RIGHT = front_thigh_RIGHT.addOrReplaceChild("front_calf_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 28.018F, 0.069F, 0.0F, 0.0F));
		front_calf_RIGHT.addOrReplaceChild("front_calf_RIGHT_r1", CubeListBuilder.create().texOffs(432, 0).mirror().addBox(-27.0F, -36.0F, -20.0F, 12.0F, 30.0F, 12.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-21.0F, 14.192F, 35.547F, -1.5375F, 3.1416F, 0.0F));
		PartDefinition front_foot_RIGHT = front_calf_RIGHT.addOrReplaceChild("front_foot_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 30.017F, -0.0333F, 0.0F, 0.0F));
		front_foot_RIGHT.addOrReplaceChild("front_foot_RIGHT_r1", CubeListBuilder.create().texOffs(212, 254).mirror().addBox(-23.0F, -4.0F, -22.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false).texOffs(212, 254).mirror().addBox(-19.0F, -4.0F, -22.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false).texOffs(212, 254).mirror().addBox(-15.0F, -4.0F, -22.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false).texOffs(212, 254).mirror().addBox(-27.0F, -4.0F, -22.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false).texOffs(432, 42).mirror().addBox(-27.0F, -6.0F, -20.0F, 12.0F, 6.0F, 12.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-21.0F, 14.0F, 6.0F, 1.5708F, 0.0F, 3.1416F));
		// The back thighs sit at y -17 and +17, 12 along hip; back_knee is turned -1.5708 and
		// back_calf +1.5708 about x, so the two cancel at rest.
		PartDefinition back_thigh_LEFT = hip.addOrReplaceChild("back_thigh_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(-6.0F, -17.0F, 12.0F, -1.5708F, 0.0F, 1.5708F));
		back_thigh_LEFT.addOrReplaceChild("back_thigh_LEFT_r1", CubeListBuilder.create().texOffs(446, 169).addBox(17.0F, -37.0F, 27.0F, 0.0F, 7.0F, 16.0F, new CubeDeformation(0.0F)).texOffs(430, 64).addBox(12.0F, -64.0F, 36.0F, 10.0F, 30.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.0F, -43.0F, 64.0F, 1.5708F, 0.0F, 3.1416F));
		PartDefinition back_knee_LEFT = back_thigh_LEFT.addOrReplaceChild("back_knee_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 24.0F, -1.5708F, 0.0F, 0.0F));
		back_knee_LEFT.addOrReplaceChild("back_knee_LEFT_r1", CubeListBuilder.create().texOffs(64, 444).addBox(12.0F, -44.0F, 50.0F, 10.0F, 10.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.0F, -40.0F, -43.0F, 0.0F, 0.0F, 3.1416F));
		PartDefinition back_calf_LEFT = back_knee_LEFT.addOrReplaceChild("back_calf_LEFT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 17.0F, 1.5708F, 0.0F, 0.0F));
		back_calf_LEFT.addOrReplaceChild("back_calf_LEFT_r1", CubeListBuilder.create().texOffs(446, 145).addBox(12.0F, -34.0F, 55.0F, 10.0F, 15.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.0F, -60.0F, 40.0F, 1.5708F, 0.0F, 3.1416F));
		PartDefinition back_foot_LEFT = back_calf_LEFT.addOrReplaceChild("back_foot_LEFT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 21.0F));
		// The claws use two texture regions: the outer claws at 212,262 are 5 tall and the inner
		// ones at 212,254 are 6 tall.
		back_foot_LEFT.addOrReplaceChild("back_foot_LEFT_r1", CubeListBuilder.create().texOffs(446, 192).addBox(12.0F, -19.0F, 55.0F, 10.0F, 5.0F, 9.0F, new CubeDeformation(0.0F)).texOffs(212, 262).addBox(22.0F, -17.0F, 53.0F, 0.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(212, 254).addBox(19.0F, -18.0F, 53.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(212, 254).addBox(15.0F, -18.0F, 53.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(212, 262).addBox(12.0F, -17.0F, 53.0F, 0.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.0F, -60.0F, 19.0F, 1.5708F, 0.0F, 3.1416F));
		PartDefinition back_thigh_RIGHT = hip.addOrReplaceChild("back_thigh_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(-6.0F, 17.0F, 12.0F, -1.5708F, 0.0F, 1.5708F));
		back_thigh_RIGHT.addOrReplaceChild("back_thigh_RIGHT_r1", CubeListBuilder.create().texOffs(446, 169).mirror().addBox(-17.0F, -37.0F, 27.0F, 0.0F, 7.0F, 16.0F, new CubeDeformation(0.0F)).mirror(false).texOffs(430, 64).mirror().addBox(-22.0F, -64.0F, 36.0F, 10.0F, 30.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-17.0F, -43.0F, 64.0F, 1.5708F, 0.0F, 3.1416F));
		PartDefinition back_knee_RIGHT = back_thigh_RIGHT.addOrReplaceChild("back_knee_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 24.0F, -1.5708F, 0.0F, 0.0F));
		back_knee_RIGHT.addOrReplaceChild("back_knee_RIGHT_r1", CubeListBuilder.create().texOffs(64, 444).mirror().addBox(-22.0F, -44.0F, 50.0F, 10.0F, 10.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-17.0F, -40.0F, -43.0F, 0.0F, 0.0F, 3.1416F));
		PartDefinition back_calf_RIGHT = back_knee_RIGHT.addOrReplaceChild("back_calf_RIGHT", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 17.0F, 1.5708F, 0.0F, 0.0F));
		back_calf_RIGHT.addOrReplaceChild("back_calf_RIGHT_r1", CubeListBuilder.create().texOffs(446, 145).mirror().addBox(-22.0F, -34.0F, 55.0F, 10.0F, 15.0F, 9.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-17.0F, -60.0F, 40.0F, 1.5708F, 0.0F, 3.1416F));
		PartDefinition back_foot_RIGHT = back_calf_RIGHT.addOrReplaceChild("back_foot_RIGHT", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 21.0F));
		back_foot_RIGHT.addOrReplaceChild("back_foot_RIGHT_r1", CubeListBuilder.create().texOffs(446, 192).mirror().addBox(-22.0F, -19.0F, 55.0F, 10.0F, 5.0F, 9.0F, new CubeDeformation(0.0F)).mirror(false).texOffs(212, 262).mirror().addBox(-22.0F, -17.0F, 53.0F, 0.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false).texOffs(212, 254).mirror().addBox(-19.0F, -18.0F, 53.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false).texOffs(212, 254).mirror().addBox(-15.0F, -18.0F, 53.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false).texOffs(212, 262).mirror().addBox(-12.0F, -17.0F, 53.0F, 0.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-17.0F, -60.0F, 19.0F, 1.5708F, 0.0F, 3.1416F));
		// The texture is 512 by 512, and every texOffs above must fit its box's unfolded faces
		// inside that area.
		return LayerDefinition.create(meshdefinition, 512, 512);
	}

	/**
	 * Draws from all rather than root; root has no cubes and all is its only child, so the whole
	 * model is drawn. colour is passed through as the tint.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int colour) {
		all.render(poseStack, vertexConsumer, packedLight, packedOverlay, colour);
	}


	/**
	 * Applies each bone's pose in parent-to-child order along the tree path down to
	 * MSH_wing3_RIGHT; leaving out or reordering a link would misplace whatever is drawn
	 * afterwards. The top stack entry is changed in place, so wrapping the call in pushPose and
	 * popPose keeps it out of later draws. The current part values are used, so the result follows
	 * the animation only after setupAnim has run for that frame.
	 */
	public void translateToRightWing(PoseStack pose) {
		all.translateAndRotate(pose);
		root_rot.translateAndRotate(pose);
		hip.translateAndRotate(pose);
		chest.translateAndRotate(pose);
		wing1_RIGHT.translateAndRotate(pose);
		wing2_RIGHT.translateAndRotate(pose);
		wing3_RIGHT.translateAndRotate(pose);
		MSH_wing3_RIGHT.translateAndRotate(pose);

	}
	/**
	 * Same chain as the right wing, but through the left bones, ending at MSH_wing3_LEFT.
	 */
	public void translateToLeftWing(PoseStack pose) {
		all.translateAndRotate(pose);
		root_rot.translateAndRotate(pose);
		hip.translateAndRotate(pose);
		chest.translateAndRotate(pose);
		wing1_LEFT.translateAndRotate(pose);
		wing2_LEFT.translateAndRotate(pose);
		wing3_LEFT.translateAndRotate(pose);
		MSH_wing3_LEFT.translateAndRotate(pose);

	}
	/**
	 * Stops at chest, so the frame follows hip and chest motion but none of the limbs, neck or
	 * wings.
	 */
	public void translateToBody(PoseStack pose) {
		all.translateAndRotate(pose);
		root_rot.translateAndRotate(pose);
		hip.translateAndRotate(pose);
		chest.translateAndRotate(pose);


	}
	/**
	 * Branches off at hip into the tail and ends at tail4, so the frame sits at the tail tip and
	 * follows every segment's bend.
	 */
	public void translateToTail(PoseStack pose) {
		all.translateAndRotate(pose);
		root_rot.translateAndRotate(pose);
		hip.translateAndRotate(pose);
		tail1.translateAndRotate(pose);
		tail2.translateAndRotate(pose);
		tail3.translateAndRotate(pose);
		tail4.translateAndRotate(pose);

	}
	/**
	 * Ends at head_rot, which includes the yaw that setupAnim writes into head.zRot; the jaw's own
	 * movement is not part of this frame.
	 */
	public void translateToHead(PoseStack pose) {
		all.translateAndRotate(pose);
		root_rot.translateAndRotate(pose);
		hip.translateAndRotate(pose);
		chest.translateAndRotate(pose);
		neck.translateAndRotate(pose);
		head.translateAndRotate(pose);
		head_rot.translateAndRotate(pose);

	}
	/**
	 * Animations are layered in a fixed order onto freshly reset poses. The keyframe helpers add
	 * their values to each part, so a channel used by several active animations sums rather than
	 * being overwritten.
	 */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Resets every part to its baked pose first; without this, the added keyframe values and
		// the head yaw would pile up from one call to the next.
		this.root().getAllParts().forEach(ModelPart::resetPose);
		// 57.295776 is degrees per radian, so a yaw of 90 degrees becomes about 1.5708 rad; it
		// goes on the head's z axis because of the turned frames set up by all, hip and neck.
		this.head.zRot = netHeadYaw / 57.295776F;
		// animate applies keyframes only while the given state is started, so death and spawn play
		// whenever they run, whatever the timers below say.
		this.animate(entity.dieAnimationState, dragonDeath.DEATH, ageInTicks);
		this.animate(entity.spawnAnimationState, dragonSpawn.SPAWN, ageInTicks);
		// Locomotion is skipped while DATA_spawn_animtime is above 10 and at most 236: a value of
		// 5 or 240 lets idle and walk run, 100 does not. Inside, a DATA_fly_animtime of 55 or more
		// picks the flying pair and exactly 0 picks the ground pair; values from 1 to 54 play
		// neither.
		if (entity.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) <= 10 || entity.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) > 236) {if (entity.getEntityData().get(InfernalDragonEntity.DATA_fly_animtime) >= 55) {this.animate(entity.idleAnimationState, dragonFlyingIdle.FLYING_IDLE, ageInTicks);
		// animateWalk's third argument scales playback speed against limbSwing, and the fourth
		// scales limbSwingAmount into a blend weight capped at 1; flying uses 1 for both.
		this.animateWalk(dragonFlyingWalk.FLYING_WALK, limbSwing, limbSwingAmount, 1f, 1f);
		}
		// Ground idle shares idleAnimationState with flying idle; only the flight timer decides
		// which definition it drives.
		if (entity.getEntityData().get(InfernalDragonEntity.DATA_fly_animtime) == 0) {this.animate(entity.idleAnimationState, dragonIdle.IDLE, ageInTicks);
		// With factors of 2 the ground walk runs twice as fast per limbSwing and reaches full
		// weight sooner: a limbSwingAmount of 0.3 gives weight 0.6 here against 0.3 when flying,
		// and 0.5 already gives 1.
		this.animateWalk(dragonWalk.WALK, limbSwing, limbSwingAmount, 2f, 2f);
		}
		}
		// Every attack shares attackAnimationState; DATA_attack_phase only picks which definition
		// it drives.
		int animcounter = entity.getEntityData().get(InfernalDragonEntity.DATA_attack_phase);
		// The claw, bite and tail-swipe cases also add CANCEL on the same state at the same time,
		// so its keyframes sum with the attack's.
		if (animcounter == 0) {
			this.animate(entity.attackAnimationState, dragonClaw.CLAW_ATTACK, ageInTicks);
			this.animate(entity.attackAnimationState, dragonCancel.CANCEL, ageInTicks);
		}
		if (animcounter == 1) {
			this.animate(entity.attackAnimationState, dragonBite.BITE_ATTACK, ageInTicks);
			this.animate(entity.attackAnimationState, dragonCancel.CANCEL, ageInTicks);
		}
		if (animcounter == 2) {
			this.animate(entity.attackAnimationState, dragonTailSwipe.TAIL_SWIPE, ageInTicks);
			this.animate(entity.attackAnimationState, dragonCancel.CANCEL, ageInTicks);
		}
		// Phase 3 plays the fireball layer alone, without CANCEL.
		if (animcounter == 3) {
			this.animate(entity.attackAnimationState, dragonFireBalls.FIREBALLS_LAYER, ageInTicks);
		}
		// Any phase above 3 plays the fire-breathing layer; a negative phase plays no attack.
		if (animcounter > 3) {
			this.animate(entity.attackAnimationState, dragonFireLayer.FIREBREATHING_LAYER, ageInTicks);
		}
		// Hit and fall are added on top of whatever has been applied above.
		this.animate(entity.hitAnimationState, dragonHit.HIT, ageInTicks);
		this.animate(entity.fallAnimationState, dragonFall.FALL, ageInTicks);
		// The local is reused for DATA_boss_phase, so from here on it holds the boss phase, not
		// the attack phase.
		animcounter = entity.getEntityData().get(InfernalDragonEntity.DATA_boss_phase);
		// LAND and TAKE_OFF both drive takeoffAnimationState: phases 0, 1 and 3 give LAND, phases
		// 2, -1 and 4 give TAKE_OFF, and any other value gives neither.
		if (animcounter == 0 || animcounter == 1 || animcounter == 3) {
			this.animate(entity.takeoffAnimationState, dragonLand.LAND, ageInTicks);
		}
		if (animcounter == 2 || animcounter == -1 || animcounter == 4) {
			this.animate(entity.takeoffAnimationState, dragonTakeOff.TAKE_OFF, ageInTicks);
		}
    }

	/**
	 * Returns the baked root, so HierarchicalModel's helpers, such as getAllParts and the lookup
	 * of animated parts by name, see the full tree.
	 */
	@Override
	public ModelPart root() {
		return this.root;
	}

	private record ModelParts(ModelPart root) {}
}
