/*
 * Builds the sandworm boss's client model: a long chain of body segments made as a part tree,
 * drawn through one branch and posed each frame from the entity's animation states.
 * createBodyLayer describes the mesh once. The baked tree that results is handed to the
 * constructor, which walks it by child name and keeps each part in a field, so every name it looks
 * up must exist in that definition. Segment body8 is the hub. One chain runs from body7 down to
 * body1 and the head with its four jaw parts, and the other runs from body9 up to body16 and the
 * tail; each segment carries a left and a right side sack. setupAnim resets every part, then
 * layers the death, spawn, attack, dive, emerge and idle animations, picking the attack clip from
 * a synced phase number. translateToHead and translateToLimb walk a PoseStack down the head-side
 * chain so something can be attached at a segment or at the head.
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
import net.zennerio.blockfactorysbosses.client.animation.sandworm.sandwormBite;
import net.zennerio.blockfactorysbosses.client.animation.sandworm.sandwormDeath;
import net.zennerio.blockfactorysbosses.client.animation.sandworm.sandwormDiveIn;
import net.zennerio.blockfactorysbosses.client.animation.sandworm.sandwormEmerge;
import net.zennerio.blockfactorysbosses.client.animation.sandworm.sandwormIdleSpit;
import net.zennerio.blockfactorysbosses.client.animation.sandworm.sandwormScreech;
import net.zennerio.blockfactorysbosses.client.animation.sandworm.sandwormSpawn;
import net.zennerio.blockfactorysbosses.entity.SandwormEntity;

/**
 * Generic over T so setupAnim can read the sandworm's animation states and synced data without a
 * cast. HierarchicalModel supplies animate, which finds the parts an animation names by searching
 * the descendants of root().
 */
public class Modelsandworm<T extends SandwormEntity>  extends HierarchicalModel<T> {
	/**
	 * Pairs the mod namespace and model path with the layer name "main". The layer built by
	 * createBodyLayer and the baked root given to the constructor are matched through this one
	 * key, so both sides must use this same object or the layer is not found.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "modelsandworm"), "main");
	/**
	 * The baked tree root exactly as passed in. root() returns it, setupAnim resets every part
	 * under it, and animation lookups search its descendants by name.
	 */
	public final ModelPart root;
	/**
	 * The only child of root in the definition and the parent of every segment. renderToBuffer
	 * draws the whole worm by rendering just this part, and both translate methods start from it.
	 */
	public final ModelPart all;
	/**
	 * Hub segment that both chains hang from, body7 toward the head and body9 toward the tail, so
	 * any change to its pose moves the entire worm.
	 */
	public final ModelPart body8;
	/**
	 * Side sacks of body8. Each sack field is followed by a field for the sack's single suffixed
	 * child, which is fetched from the sack rather than from the segment.
	 */
	public final ModelPart sack_left16;
	public final ModelPart sack_left16001;
	public final ModelPart sack_right16;
	public final ModelPart sack_right16001;
	/**
	 * Head-side segments follow, each a child of the one declared before it; the numbers fall
	 * toward the head, so body1 is the last segment before it.
	 */
	public final ModelPart body7;
	public final ModelPart sack_left14;
	public final ModelPart sack_left14001;
	public final ModelPart sack_right13;
	public final ModelPart sack_right13001;
	public final ModelPart body6;
	public final ModelPart sack_left12;
	public final ModelPart sack_left12001;
	public final ModelPart sack_right12;
	public final ModelPart sack_right12001;
	public final ModelPart body5;
	public final ModelPart sack_left10;
	public final ModelPart sack_left10001;
	public final ModelPart sack_right10;
	public final ModelPart sack_right10001;
	public final ModelPart body4;
	public final ModelPart sack_left8;
	public final ModelPart sack_left8001;
	public final ModelPart sack_right8;
	public final ModelPart sack_right8001;
	public final ModelPart body3;
	public final ModelPart sack_left6;
	public final ModelPart sack_left6001;
	public final ModelPart sack_right5;
	public final ModelPart sack_right5001;
	public final ModelPart body2;
	public final ModelPart sack_left4;
	public final ModelPart sack_left4001;
	public final ModelPart sack_right4;
	public final ModelPart sack_right4001;
	/**
	 * Last head-side segment. translateToLimb stops here for any Segmentnumber of 8 or more, and
	 * translateToHead goes one step further to the head.
	 */
	public final ModelPart body1;
	public final ModelPart sack_left2;
	public final ModelPart sack_left2001;
	public final ModelPart sack_right2;
	/**
	 * The suffix here is 2002 rather than the 001 used by every other sack child; it matches the
	 * name given in createBodyLayer exactly, so the two must be changed together.
	 */
	public final ModelPart sack_right2002;
	/**
	 * End cap of the head-side chain. The four mouth parts are its children, so turning the head
	 * swings all the jaws with it.
	 */
	public final ModelPart head;
	/**
	 * Four jaw pieces that share one pivot on the head but point toward different corners through
	 * their own rotations.
	 */
	public final ModelPart mouth_top_left;
	public final ModelPart mouth_top_right;
	public final ModelPart mouth_bottom_left;
	public final ModelPart mouth_bottom_right;
	/**
	 * First tail-side segment. It is a direct child of body8, not of body7, so neither translate
	 * method ever passes through it or any part after it.
	 */
	public final ModelPart body9;
	public final ModelPart sack_right18;
	public final ModelPart sack_right18001;
	public final ModelPart sack_left18;
	public final ModelPart sack_left18001;
	/**
	 * Tail-side segments continue here, each a child of the one declared before it, with numbers
	 * rising toward the tail.
	 */
	public final ModelPart body10;
	public final ModelPart sack_left20;
	public final ModelPart sack_left20001;
	public final ModelPart sack_right20;
	public final ModelPart sack_right20001;
	public final ModelPart body11;
	public final ModelPart sack_left22;
	public final ModelPart sack_left22001;
	public final ModelPart sack_right22;
	public final ModelPart sack_right22001;
	public final ModelPart body12;
	public final ModelPart sack_left24;
	public final ModelPart sack_left24001;
	public final ModelPart sack_right24;
	public final ModelPart sack_right24001;
	public final ModelPart body13;
	public final ModelPart sack_left26;
	public final ModelPart sack_left26001;
	public final ModelPart sack_right26;
	public final ModelPart sack_right26001;
	public final ModelPart body14;
	public final ModelPart sack_left28;
	public final ModelPart sack_left28001;
	public final ModelPart sack_right28;
	public final ModelPart sack_right28001;
	public final ModelPart body15;
	public final ModelPart sack_left30;
	public final ModelPart sack_left30001;
	public final ModelPart sack_right30;
	public final ModelPart sack_right30001;
	public final ModelPart body16;
	public final ModelPart sack_left32;
	public final ModelPart sack_left32001;
	public final ModelPart sack_right32;
	public final ModelPart sack_right32001;
	/**
	 * End cap of the tail-side chain, attached to body16.
	 */
	public final ModelPart tail;

	/**
	 * Walks the baked tree from the top down. Each lookup uses a part fetched just before it, so a
	 * parent must be assigned before its children. ModelPart.getChild throws when no child has the
	 * given name, which ties every string here to a name in createBodyLayer. Cube-holding children
	 * with the _r1 style names get no field; they are reached only through their parents when
	 * drawing or when an animation looks them up by name.
	 */
	public Modelsandworm(ModelPart root) {
		this.root = root;
		// Only this lookup goes to root; every later lookup goes to the part directly above it, so
		// a part cannot be fetched from root by its name alone.
		this.all = root.getChild("all");
		this.body8 = all.getChild("body8");
		// The sack comes from the segment, then its suffixed child from the sack. The child is two
		// levels below the segment, so looking it up on body8 would throw.
		this.sack_left16 = body8.getChild("sack_left16");
		this.sack_left16001 = sack_left16.getChild("sack_left16001");
		this.sack_right16 = body8.getChild("sack_right16");
		this.sack_right16001 = sack_right16.getChild("sack_right16001");
		// From here each head-side segment is fetched from the segment assigned just before it,
		// mirroring the parent chain in createBodyLayer.
		this.body7 = body8.getChild("body7");
		this.sack_left14 = body7.getChild("sack_left14");
		this.sack_left14001 = sack_left14.getChild("sack_left14001");
		this.sack_right13 = body7.getChild("sack_right13");
		this.sack_right13001 = sack_right13.getChild("sack_right13001");
		this.body6 = body7.getChild("body6");
		this.sack_left12 = body6.getChild("sack_left12");
		this.sack_left12001 = sack_left12.getChild("sack_left12001");
		this.sack_right12 = body6.getChild("sack_right12");
		this.sack_right12001 = sack_right12.getChild("sack_right12001");
		this.body5 = body6.getChild("body5");
		this.sack_left10 = body5.getChild("sack_left10");
		this.sack_left10001 = sack_left10.getChild("sack_left10001");
		this.sack_right10 = body5.getChild("sack_right10");
		this.sack_right10001 = sack_right10.getChild("sack_right10001");
		this.body4 = body5.getChild("body4");
		this.sack_left8 = body4.getChild("sack_left8");
		this.sack_left8001 = sack_left8.getChild("sack_left8001");
		this.sack_right8 = body4.getChild("sack_right8");
		this.sack_right8001 = sack_right8.getChild("sack_right8001");
		this.body3 = body4.getChild("body3");
		this.sack_left6 = body3.getChild("sack_left6");
		this.sack_left6001 = sack_left6.getChild("sack_left6001");
		this.sack_right5 = body3.getChild("sack_right5");
		this.sack_right5001 = sack_right5.getChild("sack_right5001");
		this.body2 = body3.getChild("body2");
		this.sack_left4 = body2.getChild("sack_left4");
		this.sack_left4001 = sack_left4.getChild("sack_left4001");
		this.sack_right4 = body2.getChild("sack_right4");
		this.sack_right4001 = sack_right4.getChild("sack_right4001");
		this.body1 = body2.getChild("body1");
		this.sack_left2 = body1.getChild("sack_left2");
		this.sack_left2001 = sack_left2.getChild("sack_left2001");
		this.sack_right2 = body1.getChild("sack_right2");
		this.sack_right2002 = sack_right2.getChild("sack_right2002");
		// The head hangs off body1, and the four mouth parts are then fetched from the head.
		this.head = body1.getChild("head");
		this.mouth_top_left = head.getChild("mouth_top_left");
		this.mouth_top_right = head.getChild("mouth_top_right");
		this.mouth_bottom_left = head.getChild("mouth_bottom_left");
		this.mouth_bottom_right = head.getChild("mouth_bottom_right");
		// The second chain starts again from body8, not from body1 or the head; each later
		// tail-side segment is fetched from the previous one.
		this.body9 = body8.getChild("body9");
		// In this segment the right sack is fetched before the left, the reverse of the other
		// segments; order has no effect because every lookup is by name.
		this.sack_right18 = body9.getChild("sack_right18");
		this.sack_right18001 = sack_right18.getChild("sack_right18001");
		this.sack_left18 = body9.getChild("sack_left18");
		this.sack_left18001 = sack_left18.getChild("sack_left18001");
		this.body10 = body9.getChild("body10");
		this.sack_left20 = body10.getChild("sack_left20");
		this.sack_left20001 = sack_left20.getChild("sack_left20001");
		this.sack_right20 = body10.getChild("sack_right20");
		this.sack_right20001 = sack_right20.getChild("sack_right20001");
		this.body11 = body10.getChild("body11");
		this.sack_left22 = body11.getChild("sack_left22");
		this.sack_left22001 = sack_left22.getChild("sack_left22001");
		this.sack_right22 = body11.getChild("sack_right22");
		this.sack_right22001 = sack_right22.getChild("sack_right22001");
		this.body12 = body11.getChild("body12");
		this.sack_left24 = body12.getChild("sack_left24");
		this.sack_left24001 = sack_left24.getChild("sack_left24001");
		this.sack_right24 = body12.getChild("sack_right24");
		this.sack_right24001 = sack_right24.getChild("sack_right24001");
		this.body13 = body12.getChild("body13");
		this.sack_left26 = body13.getChild("sack_left26");
		this.sack_left26001 = sack_left26.getChild("sack_left26001");
		this.sack_right26 = body13.getChild("sack_right26");
		this.sack_right26001 = sack_right26.getChild("sack_right26001");
		this.body14 = body13.getChild("body14");
		this.sack_left28 = body14.getChild("sack_left28");
		this.sack_left28001 = sack_left28.getChild("sack_left28001");
		this.sack_right28 = body14.getChild("sack_right28");
		this.sack_right28001 = sack_right28.getChild("sack_right28001");
		this.body15 = body14.getChild("body15");
		this.sack_left30 = body15.getChild("sack_left30");
		this.sack_left30001 = sack_left30.getChild("sack_left30001");
		this.sack_right30 = body15.getChild("sack_right30");
		this.sack_right30001 = sack_right30.getChild("sack_right30001");
		this.body16 = body15.getChild("body16");
		this.sack_left32 = body16.getChild("sack_left32");
		this.sack_left32001 = sack_left32.getChild("sack_left32001");
		this.sack_right32 = body16.getChild("sack_right32");
		this.sack_right32001 = sack_right32.getChild("sack_right32001");
		// Last lookup. tail is found under body16, so a rename of either part in createBodyLayer
		// must be matched here.
		this.tail = body16.getChild("tail");
	}

	/**
	 * Describes every part once and returns the definition with a 512 by 512 texture size.
	 * Segments are chained by offset: each pivot is its parent's pivot plus its own offset,
	 * rotated by the parent's rotation. Cubes mostly sit on _r1 style children, whose offset and
	 * rotation bring large cube coordinates back to near the segment's own pivot. Parts made with
	 * an empty CubeListBuilder draw nothing and serve only as pivots for their children or for
	 * animation.
	 */
	public static LayerDefinition createBodyLayer() {
		// MeshDefinition starts with an empty root part, and every part below is added beneath it.
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// addOrReplaceChild replaces any earlier child of the same name, so names must be unique
		// within a parent or the earlier definition is lost. all sits 24 units down and 410 back
		// from root.
		PartDefinition all = partdefinition.addOrReplaceChild("all", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, -410.0F));

		// With all's own z of -410, the 435 here puts body8's pivot 25 units forward of root on z.
		// The rotation of -π about x and -π/2 about z sets the frame that body7 and body9 inherit.
		PartDefinition body8 = all.addOrReplaceChild("body8", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, -31.0F, 435.0F, -3.1416F, 0.0F, -1.5708F));

		// Each segment gets the same eleven cubes: one 64x64x58 core, two 8x28x28 side blocks at x
		// ±32 to ±40, two zero-width 10x66 planes at x ±14 and six 2x8x8 studs at x 13 or -15.
		// Each mirror() affects one cube only because mirror(false) follows it; without that reset
		// every later cube in the list would be mirrored too. Worked example: the core spans z -33
		// to 25, the π turn about x negates z, and the offset of 25 then gives 25-(-33)=58 down to
		// 25-25=0, so the core covers z 0 to 58 in body8's frame.
		body8.addOrReplaceChild("body8_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, -25.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -6.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -25.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, -37.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -6.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 12.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 12.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, -37.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, -12.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, -12.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, -33.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-31.0F, 0.0F, 25.0F, 3.1416F, 0.0F, -1.5708F));

		// Left sack pivot at y -40 and z 23 on the segment, turned -1.9513 about y and π/2 about
		// z. The right sack uses y +40 and +1.9513, and every head-side segment repeats these two
		// poses.
		PartDefinition sack_left16 = body8.addOrReplaceChild("sack_left16", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, -40.0F, 23.0F, 0.0F, -1.9513F, 1.5708F));

		// One 17x14x14 cube spanning x -3 to 14 from the sack pivot, turned -1.583 about y. Its
		// offset is 0 here but differs in each later segment, from 0.074 in body7 rising by about
		// 0.223 per step to 1.411 in body1. Each time z is -0.4 times x, for example 1.411 × -0.4
		// ≈ -0.564.
		sack_left16.addOrReplaceChild("sack_left16_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, -1.583F, 0.0F));

		// No cubes and no children. It adds only a pivot 12.924 along the sack's z, turned 0.3805
		// about y; the right-hand one turns the opposite way.
		sack_left16.addOrReplaceChild("sack_left16001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body8, with the y offset and the y rotation negated from the left one.
		PartDefinition sack_right16 = body8.addOrReplaceChild("sack_right16", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, 40.0F, 23.0F, 0.0F, 1.9513F, 1.5708F));

		// Mirror image of the left sack cube. The box spans x -14 to 3 instead of -3 to 14, the
		// texture is mirrored and the y turn is +1.583. The 0.0001 rotations on x and z are kept
		// as given.
		sack_right16.addOrReplaceChild("sack_right16_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0001F, 1.583F, 0.0001F));

		sack_right16.addOrReplaceChild("sack_right16001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// 57.92 along body8's z with no rotation, so at rest body7's frame stays parallel to
		// body8's and the chain runs straight until an animation bends it.
		PartDefinition body7 = body8.addOrReplaceChild("body7", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 57.92F));

		// Same eleven cubes as body8, moved 58 units along z, with an offset of -32.92 to match.
		// Worked: -32.92-(-91)=58.08 and -32.92-(-33)=0.08, so this core covers z 0.08 to 58.08 in
		// body7's frame.
		body7.addOrReplaceChild("body7_r1", CubeListBuilder.create().texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, -70.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).addBox(13.0F, -72.0F, -83.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -64.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -83.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, -95.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -64.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -46.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -46.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, -95.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).addBox(32.0F, -46.0F, -70.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, -91.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-31.0F, 0.0F, -32.92F, 3.1416F, 0.0F, -1.5708F));

		// Same pose as body8's left sack. Sack numbers do not follow segment numbers; the right
		// sack here is numbered 13, not 14.
		PartDefinition sack_left14 = body7.addOrReplaceChild("sack_left14", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, -40.0F, 23.0F, 0.0F, -1.9513F, 1.5708F));

		sack_left14.addOrReplaceChild("sack_left14_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.074F, 0.0F, -0.03F, 0.0F, -1.583F, 0.0F));

		sack_left14.addOrReplaceChild("sack_left14001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body7, posed like every head-side right sack. Its cube child uses the
		// negated x offset of the left sack's cube child.
		PartDefinition sack_right13 = body7.addOrReplaceChild("sack_right13", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, 40.0F, 23.0F, 0.0F, 1.9513F, 1.5708F));

		sack_right13.addOrReplaceChild("sack_right13_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-0.074F, 0.0F, -0.03F, 0.0001F, 1.583F, 0.0001F));

		sack_right13.addOrReplaceChild("sack_right13001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// body6 and every later head-side part up to the head use 57.76 instead of 57.92. At rest
		// the head pivot sits 57.92 + 7 × 57.76 = 462.24 along z from body8.
		PartDefinition body6 = body7.addOrReplaceChild("body6", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 57.76F));

		// Box coordinates move another 58 while the offset moves 57.76, so the core drifts 0.24
		// further each segment: here -90.68-(-149)=58.32 and -90.68-(-91)=0.32, so the core covers
		// 0.32 to 58.32.
		body6.addOrReplaceChild("body6_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, -141.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -122.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -141.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, -153.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -122.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -104.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -104.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, -153.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, -128.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, -128.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, -149.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-31.0F, 0.0F, -90.68F, 3.1416F, 0.0F, -1.5708F));

		// Left sack of body6; its cube child offset is 0.297, with z at -0.4 times that.
		PartDefinition sack_left12 = body6.addOrReplaceChild("sack_left12", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, -40.0F, 23.0F, 0.0F, -1.9513F, 1.5708F));

		sack_left12.addOrReplaceChild("sack_left12_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.297F, 0.0F, -0.119F, 0.0F, -1.583F, 0.0F));

		sack_left12.addOrReplaceChild("sack_left12001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body6, the mirror of the left one with x and the y turn negated.
		PartDefinition sack_right12 = body6.addOrReplaceChild("sack_right12", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, 40.0F, 23.0F, 0.0F, 1.9513F, 1.5708F));

		sack_right12.addOrReplaceChild("sack_right12_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-0.297F, 0.0F, -0.119F, 0.0001F, 1.583F, 0.0001F));

		sack_right12.addOrReplaceChild("sack_right12001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// Another 57.76 link, placing body5 further along the chain from body6.
		PartDefinition body5 = body6.addOrReplaceChild("body5", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 57.76F));

		// Core covers -148.44-(-207)=58.56 down to -148.44-(-149)=0.56 in body5's frame,
		// continuing the 0.24 drift per segment.
		body5.addOrReplaceChild("body5_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, -199.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -180.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -199.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, -211.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -180.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -162.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -162.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, -211.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, -186.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, -186.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, -207.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-31.0F, 0.0F, -148.44F, 3.1416F, 0.0F, -1.5708F));

		// From this segment on, the left sack cube also carries 0.0001 and -0.0001 turns on x and
		// z; its offset grows to 0.52.
		PartDefinition sack_left10 = body5.addOrReplaceChild("sack_left10", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, -40.0F, 23.0F, 0.0F, -1.9513F, 1.5708F));

		sack_left10.addOrReplaceChild("sack_left10_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.52F, 0.0F, -0.208F, 0.0001F, -1.583F, -0.0001F));

		sack_left10.addOrReplaceChild("sack_left10001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body5, matching the left with negated x and y turn.
		PartDefinition sack_right10 = body5.addOrReplaceChild("sack_right10", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, 40.0F, 23.0F, 0.0F, 1.9513F, 1.5708F));

		sack_right10.addOrReplaceChild("sack_right10_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-0.52F, 0.0F, -0.208F, 0.0001F, 1.583F, 0.0001F));

		sack_right10.addOrReplaceChild("sack_right10001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// Another 57.76 link, for body4.
		PartDefinition body4 = body5.addOrReplaceChild("body4", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 57.76F));

		// Core offset -206.2 against box z -265 to -207 gives a span of 0.8 to 58.8 in body4's
		// frame.
		body4.addOrReplaceChild("body4_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, -257.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -238.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -257.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, -269.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -238.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -220.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -220.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, -269.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, -244.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, -244.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, -265.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-31.0F, 0.0F, -206.2F, 3.1416F, 0.0F, -1.5708F));

		// Left sack of body4; cube offset 0.743, z -0.297.
		PartDefinition sack_left8 = body4.addOrReplaceChild("sack_left8", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, -40.0F, 23.0F, 0.0F, -1.9513F, 1.5708F));

		sack_left8.addOrReplaceChild("sack_left8_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.743F, 0.0F, -0.297F, 0.0001F, -1.583F, -0.0001F));

		sack_left8.addOrReplaceChild("sack_left8001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body4, the mirror of the left.
		PartDefinition sack_right8 = body4.addOrReplaceChild("sack_right8", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, 40.0F, 23.0F, 0.0F, 1.9513F, 1.5708F));

		sack_right8.addOrReplaceChild("sack_right8_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-0.743F, 0.0F, -0.297F, 0.0001F, 1.583F, 0.0001F));

		sack_right8.addOrReplaceChild("sack_right8001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// Another 57.76 link, for body3.
		PartDefinition body3 = body4.addOrReplaceChild("body3", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 57.76F));

		// The cubes are listed in a different order than in body4_r1, but since each is placed by
		// its own coordinates the resulting shape is the same eleven cubes. Core covers 1.04 to
		// 59.04.
		body3.addOrReplaceChild("body3_r1", CubeListBuilder.create().texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, -302.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).addBox(13.0F, -72.0F, -315.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -296.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -315.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, -327.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -296.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -278.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -278.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, -327.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).addBox(32.0F, -46.0F, -302.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, -323.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-31.0F, 0.0F, -263.96F, 3.1416F, 0.0F, -1.5708F));

		// Left sack of body3; cube offset 0.966, z -0.386.
		PartDefinition sack_left6 = body3.addOrReplaceChild("sack_left6", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, -40.0F, 23.0F, 0.0F, -1.9513F, 1.5708F));

		sack_left6.addOrReplaceChild("sack_left6_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.966F, 0.0F, -0.386F, 0.0001F, -1.583F, -0.0001F));

		sack_left6.addOrReplaceChild("sack_left6001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body3, numbered 5 rather than 6; the field and constructor use this same
		// name.
		PartDefinition sack_right5 = body3.addOrReplaceChild("sack_right5", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, 40.0F, 23.0F, 0.0F, 1.9513F, 1.5708F));

		sack_right5.addOrReplaceChild("sack_right5_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-0.966F, 0.0F, -0.386F, 0.0001F, 1.583F, 0.0001F));

		sack_right5.addOrReplaceChild("sack_right5001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// Another 57.76 link, for body2.
		PartDefinition body2 = body3.addOrReplaceChild("body2", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 57.76F));

		// Core offset -321.72 against box z -381 to -323 gives 1.28 to 59.28 in body2's frame.
		body2.addOrReplaceChild("body2_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, -373.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -354.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -373.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, -385.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -354.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -336.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -336.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, -385.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, -360.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, -360.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, -381.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-31.0F, 0.0F, -321.72F, 3.1416F, 0.0F, -1.5708F));

		// Left sack of body2; cube offset 1.188, z -0.475.
		PartDefinition sack_left4 = body2.addOrReplaceChild("sack_left4", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, -40.0F, 23.0F, 0.0F, -1.9513F, 1.5708F));

		sack_left4.addOrReplaceChild("sack_left4_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.188F, 0.0F, -0.475F, 0.0001F, -1.583F, -0.0001F));

		sack_left4.addOrReplaceChild("sack_left4001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body2; its cube child offset x is -1.189 with z -0.475.
		PartDefinition sack_right4 = body2.addOrReplaceChild("sack_right4", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, 40.0F, 23.0F, 0.0F, 1.9513F, 1.5708F));

		sack_right4.addOrReplaceChild("sack_right4_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-1.189F, 0.0F, -0.475F, 0.0001F, 1.583F, 0.0001F));

		sack_right4.addOrReplaceChild("sack_right4001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// Last 57.76 link of a body segment; body1 is the deepest segment either translate method
		// reaches before the head.
		PartDefinition body1 = body2.addOrReplaceChild("body1", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 57.76F));

		// Core offset -379.48 against box z -439 to -381 gives 1.52 to 59.52, the largest drift on
		// this chain.
		body1.addOrReplaceChild("body1_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, -431.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -412.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -431.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, -443.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -412.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, -394.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, -394.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, -443.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, -418.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, -418.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, -439.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-31.0F, 0.0F, -379.48F, 3.1416F, 0.0F, -1.5708F));

		// Left sack of body1; cube offset 1.411, z -0.564.
		PartDefinition sack_left2 = body1.addOrReplaceChild("sack_left2", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, -40.0F, 23.0F, 0.0F, -1.9513F, 1.5708F));

		sack_left2.addOrReplaceChild("sack_left2_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.411F, 0.0F, -0.564F, 0.0001F, -1.583F, -0.0001F));

		sack_left2.addOrReplaceChild("sack_left2001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body1; its child is created under the name sack_right2002, which the
		// constructor looks up.
		PartDefinition sack_right2 = body1.addOrReplaceChild("sack_right2", CubeListBuilder.create(), PartPose.offsetAndRotation(1.0F, 40.0F, 23.0F, 0.0F, 1.9513F, 1.5708F));

		sack_right2.addOrReplaceChild("sack_right2_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-1.411F, 0.0F, -0.564F, 0.0001F, 1.583F, 0.0001F));

		sack_right2.addOrReplaceChild("sack_right2002", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// The head is attached 57.76 past body1 like a segment, but carries a single cube and the
		// four jaws instead of sacks.
		PartDefinition head = body1.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 57.76F));

		// One 60x60x16 cube with the same flip as the segment cores. Worked: -437.24-(-455)=17.76
		// and -437.24-(-439)=1.76, so it covers z 1.76 to 17.76 in the head's frame.
		head.addOrReplaceChild("head_r1", CubeListBuilder.create().texOffs(256, 256).addBox(-30.0F, -62.0F, -455.0F, 60.0F, 60.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-31.0F, 0.0F, -437.24F, 3.1416F, 0.0F, -1.5708F));

		// All four jaws pivot at (0.6, 0, 22) on the head. The top pair turns +0.873 about x and
		// the bottom pair -0.873; left ones turn +0.616 about y and right ones -0.616. Top-left
		// and bottom-right share a -2.7596 z roll, and the other two share -0.382.
		PartDefinition mouth_top_left = head.addOrReplaceChild("mouth_top_left", CubeListBuilder.create(), PartPose.offsetAndRotation(0.6F, 0.0F, 22.0F, 0.873F, 0.616F, -2.7596F));

		// Each jaw holds five cube children: zero-thickness panels of 8x20, 8x48 and 20x8, plus
		// one 28x28x48 block. Each panel's own offset and rotation place it on the jaw.
		mouth_top_left.addOrReplaceChild("mouth_top_left_r1", CubeListBuilder.create().texOffs(210, 9).addBox(0.0F, -4.0F, 0.0F, 8.0F, 20.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-5.532F, 10.592F, 28.182F, 2.4623F, 1.0119F, 0.9489F));

		mouth_top_left.addOrReplaceChild("mouth_top_left_r2", CubeListBuilder.create().texOffs(277, 18).addBox(0.0F, 0.0F, -24.0F, 8.0F, 0.0F, 48.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.899F, 3.23F, 15.463F, -0.0201F, 2.6712F, -0.8693F));

		// The large offset pairs with the far-out box z of about -493. The two only combine to a
		// nearby position together, so changing one without the other moves the block far from the
		// jaw.
		mouth_top_left.addOrReplaceChild("mouth_top_left_r3", CubeListBuilder.create().texOffs(196, 74).addBox(-28.0F, -32.0F, -492.999F, 28.0F, 28.0F, 48.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(170.734F, -153.198F, -399.524F, 2.7839F, 0.3129F, 1.4347F));

		mouth_top_left.addOrReplaceChild("mouth_top_left_r4", CubeListBuilder.create().texOffs(191, 40).mirror().addBox(-16.0F, -8.0F, 0.0F, 20.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-10.891F, 5.98F, 28.055F, 1.9985F, 0.3129F, 1.4347F));

		mouth_top_left.addOrReplaceChild("mouth_top_left_r5", CubeListBuilder.create().texOffs(186, -19).mirror().addBox(0.0F, -8.0F, -24.0F, 0.0F, 8.0F, 48.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-6.751F, -17.984F, 14.88F, 2.6712F, -0.0179F, 0.7106F));

		// Mirror of the top-left jaw: child x offsets and the y and z turns are negated, and
		// mirror flags are swapped between matching panels.
		PartDefinition mouth_top_right = head.addOrReplaceChild("mouth_top_right", CubeListBuilder.create(), PartPose.offsetAndRotation(0.6F, 0.0F, 22.0F, 0.873F, -0.616F, -0.382F));

		mouth_top_right.addOrReplaceChild("mouth_top_right_r1", CubeListBuilder.create().texOffs(210, 9).mirror().addBox(-8.0F, -4.0F, 0.0F, 8.0F, 20.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(5.532F, 10.592F, 28.182F, 2.4623F, -1.0119F, -0.9489F));

		mouth_top_right.addOrReplaceChild("mouth_top_right_r2", CubeListBuilder.create().texOffs(294, 18).addBox(-8.0F, 0.0F, -24.0F, 8.0F, 0.0F, 48.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-17.899F, 3.23F, 15.463F, -0.0201F, -2.6712F, 0.8693F));

		// Matches top-left r3 with the x offset negated and the box moved to x 0 to 28 so it
		// mirrors across the jaw.
		mouth_top_right.addOrReplaceChild("mouth_top_right_r3", CubeListBuilder.create().texOffs(196, 74).mirror().addBox(0.0F, -32.0F, -492.999F, 28.0F, 28.0F, 48.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-170.734F, -153.198F, -399.524F, 2.7839F, -0.3129F, -1.4347F));

		mouth_top_right.addOrReplaceChild("mouth_top_right_r4", CubeListBuilder.create().texOffs(191, 40).addBox(-4.0F, -8.0F, 0.0F, 20.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(10.891F, 5.98F, 28.055F, 1.9985F, -0.3129F, -1.4347F));

		mouth_top_right.addOrReplaceChild("mouth_top_right_r5", CubeListBuilder.create().texOffs(186, -19).addBox(0.0F, -8.0F, -24.0F, 0.0F, 8.0F, 48.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(6.751F, -17.984F, 14.88F, 2.6712F, 0.0179F, -0.7106F));

		// Bottom-left jaw; its panels sit at roughly negated y offsets and negated x rotations
		// relative to the top-left jaw, with slightly different magnitudes.
		PartDefinition mouth_bottom_left = head.addOrReplaceChild("mouth_bottom_left", CubeListBuilder.create(), PartPose.offsetAndRotation(0.6F, 0.0F, 22.0F, -0.873F, 0.616F, -0.382F));

		mouth_bottom_left.addOrReplaceChild("mouth_bottom_left_r1", CubeListBuilder.create().texOffs(192, 9).addBox(0.0F, -16.0F, 0.0F, 8.0F, 20.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.926F, -10.729F, 28.686F, -2.4623F, 1.0119F, -0.9489F));

		mouth_bottom_left.addOrReplaceChild("mouth_bottom_left_r2", CubeListBuilder.create().texOffs(294, 17).mirror().addBox(0.0F, 0.0F, -24.0F, 8.0F, 0.0F, 48.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(18.505F, -3.367F, 15.967F, 0.0201F, 2.6712F, 0.8693F));

		mouth_bottom_left.addOrReplaceChild("mouth_bottom_left_r3", CubeListBuilder.create().texOffs(231, -26).addBox(0.0F, 0.0F, -24.0F, 0.0F, 8.0F, 48.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-6.146F, 17.847F, 15.384F, -2.6712F, -0.0179F, -0.7106F));

		mouth_bottom_left.addOrReplaceChild("mouth_bottom_left_r4", CubeListBuilder.create().texOffs(191, 50).mirror().addBox(-16.0F, 0.0F, 0.0F, 20.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-10.285F, -6.117F, 28.559F, -1.9985F, 0.3129F, -1.4347F));

		// The bottom jaws' block uses a different texture region, (0, 228), and a box placed lower
		// on y than the top jaws' block; offset and box are paired as in the top jaws.
		mouth_bottom_left.addOrReplaceChild("mouth_bottom_left_r5", CubeListBuilder.create().texOffs(0, 228).addBox(-28.0F, -60.0F, -493.0F, 28.0F, 28.0F, 48.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(111.01F, 151.76F, -420.341F, -2.7839F, 0.3129F, -1.4347F));

		// Mirror of the bottom-left jaw, with x offsets and the y and z turns negated.
		PartDefinition mouth_bottom_right = head.addOrReplaceChild("mouth_bottom_right", CubeListBuilder.create(), PartPose.offsetAndRotation(0.6F, 0.0F, 22.0F, -0.873F, -0.616F, -2.7596F));

		mouth_bottom_right.addOrReplaceChild("mouth_bottom_right_r1", CubeListBuilder.create().texOffs(192, 9).mirror().addBox(-8.0F, -16.0F, 0.0F, 8.0F, 20.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(4.926F, -10.729F, 28.686F, -2.4623F, -1.0119F, 0.9489F));

		mouth_bottom_right.addOrReplaceChild("mouth_bottom_right_r2", CubeListBuilder.create().texOffs(294, 17).addBox(-8.0F, 0.0F, -24.0F, 8.0F, 0.0F, 48.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-18.505F, -3.367F, 15.967F, 0.0201F, -2.6712F, -0.8693F));

		mouth_bottom_right.addOrReplaceChild("mouth_bottom_right_r3", CubeListBuilder.create().texOffs(231, -26).mirror().addBox(0.0F, 0.0F, -24.0F, 0.0F, 8.0F, 48.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(6.146F, 17.847F, 15.384F, -2.6712F, 0.0179F, 0.7106F));

		mouth_bottom_right.addOrReplaceChild("mouth_bottom_right_r4", CubeListBuilder.create().texOffs(191, 50).addBox(-4.0F, 0.0F, 0.0F, 20.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(10.285F, -6.117F, 28.559F, -1.9985F, -0.3129F, 1.4347F));

		mouth_bottom_right.addOrReplaceChild("mouth_bottom_right_r5", CubeListBuilder.create().texOffs(0, 228).mirror().addBox(0.0F, -60.0F, -493.0F, 28.0F, 28.0F, 48.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-111.01F, 151.76F, -420.341F, -2.7839F, -0.3129F, 1.4347F));

		// Unlike the other segments, body9 carries its eleven cubes directly, with no _r1 child.
		// Worked: its core spans z -0.4 to 57.6; the π turn about x negates that, and the -0.4
		// offset gives 0 to -58 along body8's z. That is the side opposite body7 at +57.92, so the
		// two chains run in opposite directions from body8.
		PartDefinition body9 = body8.addOrReplaceChild("body9", CubeListBuilder.create().texOffs(0, 0).addBox(-32.0F, -33.0F, -0.4F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).addBox(32.0F, -15.0F, 20.6F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -15.0F, 20.6F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -41.0F, -4.4F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -41.0F, 44.6F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).addBox(13.0F, -41.0F, 44.6F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -41.0F, 26.6F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(187, -66).addBox(14.0F, -41.0F, -4.4F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -41.0F, 7.6F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -41.0F, 26.6F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).addBox(13.0F, -41.0F, 7.6F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, -0.4F, 3.1416F, 0.0F, -1.5708F));

		// Sacks here sit at x ±40 rather than y ±40 and have no z roll, because the tail-side
		// segments use a differently rotated frame; right is at x -40 turning -1.1903, left at x
		// +40 turning +1.1903.
		PartDefinition sack_right18 = body9.addOrReplaceChild("sack_right18", CubeListBuilder.create(), PartPose.offsetAndRotation(-40.0F, -1.0F, 34.6F, 0.0F, -1.1903F, 0.0F));

		sack_right18.addOrReplaceChild("sack_right18_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 1.583F, 0.0F));

		sack_right18.addOrReplaceChild("sack_right18001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// Left sack of body9 at x +40; its cube child has no offset.
		PartDefinition sack_left18 = body9.addOrReplaceChild("sack_left18", CubeListBuilder.create(), PartPose.offsetAndRotation(40.0F, -1.0F, 34.6F, 0.0F, 1.1903F, 0.0F));

		sack_left18.addOrReplaceChild("sack_left18_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, -1.583F, 0.0F));

		sack_left18.addOrReplaceChild("sack_left18001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// 57.6 along body9's z with a -π roll, which negates x and y. So sack_left20 at (-40, 1)
		// in body10's frame lands at (40, -1) in body9's frame, the same spot as sack_left18.
		PartDefinition body10 = body9.addOrReplaceChild("body10", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 57.6F, 0.0F, 0.0F, -3.1416F));

		// The π roll on this child leaves z unchanged. Worked: -83+83=0 and -83+141=58, so the
		// core covers z 0 to 58 in body10's frame.
		body10.addOrReplaceChild("body10_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, 91.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 110.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 91.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, 79.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 110.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 128.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 128.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, 79.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, 104.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, 104.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, 83.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -31.0F, -83.0F, 0.0F, 0.0F, 3.1416F));

		// From body10 on, left sacks take x -40 and right sacks x +40, each with a π roll, to
		// match body10's flipped frame. Cube child offsets run -0.371, -0.297, -0.223, -0.149,
		// -0.074, 0, 0.074 from body10 to body16, with z at -0.4 times x.
		PartDefinition sack_left20 = body10.addOrReplaceChild("sack_left20", CubeListBuilder.create(), PartPose.offsetAndRotation(-40.0F, 1.0F, 34.6F, 0.0F, 1.1903F, 3.1416F));

		sack_left20.addOrReplaceChild("sack_left20_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.371F, 0.0F, 0.149F, 0.0F, -1.583F, 0.0F));

		sack_left20.addOrReplaceChild("sack_left20001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body10 at x +40 with the opposite y turn; its cube child uses the negated
		// x offset of the left one.
		PartDefinition sack_right20 = body10.addOrReplaceChild("sack_right20", CubeListBuilder.create(), PartPose.offsetAndRotation(40.0F, 1.0F, 34.6F, 0.0F, -1.1903F, 3.1416F));

		sack_right20.addOrReplaceChild("sack_right20_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.371F, 0.0F, 0.149F, 0.0F, 1.583F, 0.0F));

		sack_right20.addOrReplaceChild("sack_right20001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// body11 and every later tail-side part use 58.08, so at rest the tail pivot sits 7 ×
		// 58.08 = 406.56 past body10.
		PartDefinition body11 = body10.addOrReplaceChild("body11", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 58.08F));

		// The offset moves 58.08 per segment while the boxes move 58, drifting 0.08 the other way:
		// -141.08+141=-0.08, so this core covers -0.08 to 57.92.
		body11.addOrReplaceChild("body11_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, 149.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 168.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 149.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, 137.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 168.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 186.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 186.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, 137.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, 162.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, 162.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, 141.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -31.0F, -141.08F, 0.0F, 0.0F, 3.1416F));

		// Left sack of body11; cube offset -0.297, z 0.119.
		PartDefinition sack_left22 = body11.addOrReplaceChild("sack_left22", CubeListBuilder.create(), PartPose.offsetAndRotation(-40.0F, 1.0F, 34.6F, 0.0F, 1.1903F, 3.1416F));

		sack_left22.addOrReplaceChild("sack_left22_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.297F, 0.0F, 0.119F, -0.0001F, -1.583F, 0.0001F));

		sack_left22.addOrReplaceChild("sack_left22001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body11, mirroring the left with x and the y turn negated.
		PartDefinition sack_right22 = body11.addOrReplaceChild("sack_right22", CubeListBuilder.create(), PartPose.offsetAndRotation(40.0F, 1.0F, 34.6F, 0.0F, -1.1903F, 3.1416F));

		sack_right22.addOrReplaceChild("sack_right22_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.297F, 0.0F, 0.119F, 0.0F, 1.583F, 0.0F));

		sack_right22.addOrReplaceChild("sack_right22001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// Another 58.08 link, for body12.
		PartDefinition body12 = body11.addOrReplaceChild("body12", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 58.08F));

		// Core covers -0.16 to 57.84 in body12's frame, continuing the 0.08 drift.
		body12.addOrReplaceChild("body12_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, 207.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 226.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 207.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, 195.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 226.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 244.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 244.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, 195.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, 220.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, 220.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, 199.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -31.0F, -199.16F, 0.0F, 0.0F, 3.1416F));

		// Left sack of body12; cube offset -0.223, z 0.089.
		PartDefinition sack_left24 = body12.addOrReplaceChild("sack_left24", CubeListBuilder.create(), PartPose.offsetAndRotation(-40.0F, 1.0F, 34.6F, 0.0F, 1.1903F, 3.1416F));

		sack_left24.addOrReplaceChild("sack_left24_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.223F, 0.0F, 0.089F, 0.0F, -1.583F, 0.0F));

		sack_left24.addOrReplaceChild("sack_left24001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body12, mirroring the left.
		PartDefinition sack_right24 = body12.addOrReplaceChild("sack_right24", CubeListBuilder.create(), PartPose.offsetAndRotation(40.0F, 1.0F, 34.6F, 0.0F, -1.1903F, 3.1416F));

		sack_right24.addOrReplaceChild("sack_right24_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.223F, 0.0F, 0.089F, -0.0001F, 1.583F, -0.0001F));

		sack_right24.addOrReplaceChild("sack_right24001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// Another 58.08 link, for body13.
		PartDefinition body13 = body12.addOrReplaceChild("body13", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 58.08F));

		// Core covers -0.24 to 57.76 in body13's frame.
		body13.addOrReplaceChild("body13_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, 265.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 284.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 265.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, 253.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 284.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 302.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 302.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, 253.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, 278.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, 278.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, 257.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -31.0F, -257.24F, 0.0F, 0.0F, 3.1416F));

		// Left sack of body13; cube offset -0.149, z 0.059.
		PartDefinition sack_left26 = body13.addOrReplaceChild("sack_left26", CubeListBuilder.create(), PartPose.offsetAndRotation(-40.0F, 1.0F, 34.6F, 0.0F, 1.1903F, 3.1416F));

		sack_left26.addOrReplaceChild("sack_left26_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.149F, 0.0F, 0.059F, -0.0001F, -1.583F, 0.0001F));

		sack_left26.addOrReplaceChild("sack_left26001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body13, mirroring the left.
		PartDefinition sack_right26 = body13.addOrReplaceChild("sack_right26", CubeListBuilder.create(), PartPose.offsetAndRotation(40.0F, 1.0F, 34.6F, 0.0F, -1.1903F, 3.1416F));

		sack_right26.addOrReplaceChild("sack_right26_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.149F, 0.0F, 0.059F, -0.0001F, 1.583F, -0.0001F));

		sack_right26.addOrReplaceChild("sack_right26001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// Another 58.08 link, for body14.
		PartDefinition body14 = body13.addOrReplaceChild("body14", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 58.08F));

		// Core covers -0.32 to 57.68 in body14's frame.
		body14.addOrReplaceChild("body14_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, 323.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 342.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 323.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, 311.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 342.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 360.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 360.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, 311.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, 336.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, 336.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, 315.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -31.0F, -315.32F, 0.0F, 0.0F, 3.1416F));

		// Left sack of body14; cube offset -0.074, z 0.03.
		PartDefinition sack_left28 = body14.addOrReplaceChild("sack_left28", CubeListBuilder.create(), PartPose.offsetAndRotation(-40.0F, 1.0F, 34.6F, 0.0F, 1.1903F, 3.1416F));

		sack_left28.addOrReplaceChild("sack_left28_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.074F, 0.0F, 0.03F, -0.0001F, -1.583F, 0.0001F));

		sack_left28.addOrReplaceChild("sack_left28001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body14, mirroring the left.
		PartDefinition sack_right28 = body14.addOrReplaceChild("sack_right28", CubeListBuilder.create(), PartPose.offsetAndRotation(40.0F, 1.0F, 34.6F, 0.0F, -1.1903F, 3.1416F));

		sack_right28.addOrReplaceChild("sack_right28_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.074F, 0.0F, 0.03F, -0.0001F, 1.583F, -0.0001F));

		sack_right28.addOrReplaceChild("sack_right28001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// Another 58.08 link, for body15.
		PartDefinition body15 = body14.addOrReplaceChild("body15", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 58.08F));

		// Core covers -0.4 to 57.6 in body15's frame.
		body15.addOrReplaceChild("body15_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, 381.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 400.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 381.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, 369.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 400.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 418.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 418.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, 369.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, 394.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, 394.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, 373.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -31.0F, -373.4F, 0.0F, 0.0F, 3.1416F));

		// Left sack of body15; its cube child has no offset, the midpoint of the tail-side run.
		PartDefinition sack_left30 = body15.addOrReplaceChild("sack_left30", CubeListBuilder.create(), PartPose.offsetAndRotation(-40.0F, 1.0F, 34.6F, 0.0F, 1.1903F, 3.1416F));

		sack_left30.addOrReplaceChild("sack_left30_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.0001F, -1.583F, 0.0001F));

		sack_left30.addOrReplaceChild("sack_left30001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body15, also with no cube offset.
		PartDefinition sack_right30 = body15.addOrReplaceChild("sack_right30", CubeListBuilder.create(), PartPose.offsetAndRotation(40.0F, 1.0F, 34.6F, 0.0F, -1.1903F, 3.1416F));

		sack_right30.addOrReplaceChild("sack_right30_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.0001F, 1.583F, -0.0001F));

		sack_right30.addOrReplaceChild("sack_right30001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// Last segment link, for body16.
		PartDefinition body16 = body15.addOrReplaceChild("body16", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 58.08F));

		// Core covers -0.48 to 57.52 in body16's frame.
		body16.addOrReplaceChild("body16_r1", CubeListBuilder.create().texOffs(0, 0).addBox(13.0F, -72.0F, 439.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 458.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 439.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(14.0F, -72.0F, 427.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 458.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(13.0F, -72.0F, 476.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).mirror().addBox(-15.0F, -72.0F, 476.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(187, -66).addBox(-14.0F, -72.0F, 427.0F, 0.0F, 10.0F, 66.0F, new CubeDeformation(0.0F))
		.texOffs(0, 306).mirror().addBox(-40.0F, -46.0F, 452.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 306).addBox(32.0F, -46.0F, 452.0F, 8.0F, 28.0F, 28.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-32.0F, -64.0F, 431.0F, 64.0F, 64.0F, 58.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -31.0F, -431.48F, 0.0F, 0.0F, 3.1416F));

		// Left sack of body16; cube offset 0.074, z -0.03, the only positive value on this chain.
		PartDefinition sack_left32 = body16.addOrReplaceChild("sack_left32", CubeListBuilder.create(), PartPose.offsetAndRotation(-40.0F, 1.0F, 34.6F, 0.0F, 1.1903F, 3.1416F));

		sack_left32.addOrReplaceChild("sack_left32_r1", CubeListBuilder.create().texOffs(0, 365).addBox(-3.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.074F, 0.0F, -0.03F, -0.0001F, -1.583F, 0.0001F));

		sack_left32.addOrReplaceChild("sack_left32001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, 0.3805F, 0.0F));

		// Right sack of body16 with the negated offset -0.074.
		PartDefinition sack_right32 = body16.addOrReplaceChild("sack_right32", CubeListBuilder.create(), PartPose.offsetAndRotation(40.0F, 1.0F, 34.6F, 0.0F, -1.1903F, 3.1416F));

		sack_right32.addOrReplaceChild("sack_right32_r1", CubeListBuilder.create().texOffs(0, 365).mirror().addBox(-14.0F, -7.0F, -7.0F, 17.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-0.074F, 0.0F, -0.03F, -0.0001F, 1.583F, -0.0001F));

		sack_right32.addOrReplaceChild("sack_right32001", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 12.924F, 0.0F, -0.3805F, 0.0F));

		// The tail attaches 58.08 past body16 like a segment but has no sacks.
		PartDefinition tail = body16.addOrReplaceChild("tail", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 58.08F));

		// One 56x58x48 cube. Worked: -489.56+489=-0.56 and -489.56+537=47.44, so it covers z -0.56
		// to 47.44 in the tail's frame.
		tail.addOrReplaceChild("tail_r1", CubeListBuilder.create().texOffs(0, 122).addBox(-28.0F, -60.0F, 489.0F, 56.0F, 58.0F, 48.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -31.0F, -489.56F, 0.0F, 0.0F, 3.1416F));
		// The 512 by 512 size scales every texOffs into texture coordinates, so it has to match
		// the size of the texture used with this model or the cubes sample the wrong regions.
		return LayerDefinition.create(meshdefinition, 512, 512);
	}
	/**
	 * Applies each part's current offset and rotation from all down to the head, parent before
	 * child, leaving the PoseStack at the head's animated pivot. Order matters because each step
	 * is relative to the previous one. The stack is changed in place, so a caller that needs it
	 * back must push before and pop after.
	 */
	public void translateToHead(PoseStack pose) {
		all.translateAndRotate(pose);
		body8.translateAndRotate(pose);
		body7.translateAndRotate(pose);
		body6.translateAndRotate(pose);
		body5.translateAndRotate(pose);
		body4.translateAndRotate(pose);
		body3.translateAndRotate(pose);
		body2.translateAndRotate(pose);
		body1.translateAndRotate(pose);
		head.translateAndRotate(pose);
	}
	/**
	 * Same walk as translateToHead, but it stops after the given number of head-side segments.
	 * Worked: 0 applies only all; 3 applies all, body8, body7 and body6; 8 or more ends at body1;
	 * a negative value acts like 0. Tail-side segments cannot be reached this way.
	 */
	public void translateToLimb(PoseStack pose, int Segmentnumber) {
		all.translateAndRotate(pose);
		if(Segmentnumber >= 1) body8.translateAndRotate(pose);
		if(Segmentnumber >= 2) body7.translateAndRotate(pose);
		if(Segmentnumber >= 3) body6.translateAndRotate(pose);
		if(Segmentnumber >= 4) body5.translateAndRotate(pose);
		if(Segmentnumber >= 5) body4.translateAndRotate(pose);
		if(Segmentnumber >= 6) body3.translateAndRotate(pose);
		if(Segmentnumber >= 7) body2.translateAndRotate(pose);
		if(Segmentnumber >= 8) body1.translateAndRotate(pose);

	}
	/**
	 * Draws the whole worm by rendering all, passing light, overlay and color through unchanged;
	 * root is not rendered itself, and all is its only child.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		all.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	/**
	 * Required by HierarchicalModel. animate searches the descendants of this part for the names
	 * each animation uses, and setupAnim resets every part under it.
	 */
	@Override
	public ModelPart root() {
		return root;
	}
	/**
	 * Runs each frame before rendering. Every part is reset first, then each animation state adds
	 * its clip's keyframes on top of the rest pose. ageInTicks advances each state's elapsed time;
	 * the limb, yaw and pitch arguments are not used.
	 */
	@Override

	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Keyframe animation adds to a part's current pose, so without this reset the previous
		// frame's offsets would pile up each tick and the worm would drift.
		this.root().getAllParts().forEach(ModelPart::resetPose);
		// Each animate call does nothing unless its state has been started. Clips applied later
		// add to the same parts, so two active clips that move one part both show.
		this.animate(entity.dieAnimationState, sandwormDeath.DEATH, ageInTicks);
		this.animate(entity.spawnAnimationState, sandwormSpawn.EMERGE2, ageInTicks);
		// Read from the entity's synced data, so the client picks the clip from the server's
		// value; it selects only which clip drives attackAnimationState.
		int phase = entity.getEntityData().get(SandwormEntity.DATA_attack_phase);
		// Worked: phase 0 plays the bite, 1 the poison spit, and 2 or any larger value the
		// screech. A negative phase matches none of the three, so no attack clip plays even if the
		// state is started.
		if(phase == 0) this.animate(entity.attackAnimationState, sandwormBite.BITE, ageInTicks);
		if(phase == 1)this.animate(entity.attackAnimationState, sandwormIdleSpit.POISON_SPIT, ageInTicks);
		// All three attack clips share one AnimationState, so a phase change while it runs swaps
		// the clip but keeps the elapsed time.
		if(phase > 1)this.animate(entity.attackAnimationState, sandwormScreech.SCREECH, ageInTicks);
		// Dive and emerge use separate states, and so can overlap with the attack clip or each
		// other.
		this.animate(entity.diveAnimationState, sandwormDiveIn.DIVE_IN, ageInTicks);
		this.animate(entity.diveOutAnimationState, sandwormEmerge.EMERGE, ageInTicks);
		// Idle comes from the same holder class as the poison spit and is applied last, adding on
		// top of whatever the other clips set.
		this.animate(entity.idleAnimationState, sandwormIdleSpit.IDLE, ageInTicks);
	}

	private record ModelParts(ModelPart root) {}
}
