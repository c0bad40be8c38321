/*
 * Builds the cube geometry for a humanoid model with a cape, a sword and a dagger, and poses it
 * each frame from the entity's animation states. createBodyLayer defines the part tree with a 256
 * by 256 texture. The constructor looks up the baked parts by the same names. setupAnim resets
 * every pose and then layers keyframe clips on top, and renderToBuffer draws the tree from its top
 * group. The translateTo methods replay each ancestor's pose onto a PoseStack so other rendering
 * can attach at the chest, head, sword or dagger, which matches the current frame only once
 * setupAnim has run for it.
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
import net.zennerio.blockfactorysbosses.client.animation.underworld_knight.knightCombo1;
import net.zennerio.blockfactorysbosses.client.animation.underworld_knight.knightCombo2;
import net.zennerio.blockfactorysbosses.client.animation.underworld_knight.knightEntrance;
import net.zennerio.blockfactorysbosses.client.animation.underworld_knight.knightIdleKnockDodge;
import net.zennerio.blockfactorysbosses.client.animation.underworld_knight.knightJumpSpin1;
import net.zennerio.blockfactorysbosses.client.animation.underworld_knight.knightJumpSpin2;
import net.zennerio.blockfactorysbosses.client.animation.underworld_knight.knightThrustDeathCancel;
import net.zennerio.blockfactorysbosses.entity.UnderworldKnightEntity;

public class Modelunderworld_knight<T extends UnderworldKnightEntity> extends HierarchicalModel<T> {
    /**
     * The root handed to the constructor is expected to be the part baked from this layer, since
     * every child name is looked up from it.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "modelunderworld_knight"), "main");
    /**
     * Cached references into the baked tree, public so code outside the model can pose or read
     * single parts. Groups such as all, hips, body and chest carry no boxes of their own and act
     * only as pivots.
     */
    public final ModelPart all;
    public final ModelPart hips;
    public final ModelPart leg_L;
    public final ModelPart in2;
    public final ModelPart body;
    public final ModelPart chest;
    public final ModelPart cape;
    public final ModelPart cape_dampen;
    public final ModelPart arm_L;
    public final ModelPart dagger;
    public final ModelPart head;
    public final ModelPart arm_R;
    public final ModelPart sword;
    public final ModelPart cape_001;
    public final ModelPart cape_002;
    public final ModelPart leg_R;
    public final ModelPart in;

    /**
     * Walks the tree top down, each lookup starting from the part found just before it, so every
     * name and parent link here must match what createBodyLayer passes to addOrReplaceChild;
     * renaming a part in only one of the two places breaks loading. The box-holding children such
     * as leg_L_r1 are not stored in fields.
     */
    public Modelunderworld_knight(ModelPart root) {
        this.all = root.getChild("all");
        this.hips = this.all.getChild("hips");
        this.leg_L = this.hips.getChild("leg_L");
        this.in2 = this.leg_L.getChild("in2");
        this.body = this.hips.getChild("body");
        this.chest = this.body.getChild("chest");
        this.cape = this.chest.getChild("cape");
        this.cape_dampen = this.cape.getChild("cape_dampen");
        this.arm_L = this.chest.getChild("arm_L");
        this.dagger = this.arm_L.getChild("dagger");
        this.head = this.chest.getChild("head");
        this.arm_R = this.chest.getChild("arm_R");
        this.sword = this.arm_R.getChild("sword");
        this.cape_001 = this.hips.getChild("cape_001");
        this.cape_002 = this.hips.getChild("cape_002");
        this.leg_R = this.hips.getChild("leg_R");
        this.in = this.leg_R.getChild("in");
    }

    /**
     * Each pivot group has no boxes, and a child below it holds the boxes at a compensating offset
     * and rotation, so turning the group swings the geometry about the group's pivot. Offsets are
     * in model pixels relative to the parent and angles in radians: 1.5708 is a quarter turn,
     * 3.1416 a half turn. A CubeDeformation inflates a box by that amount on every side, so the
     * leg's 10x58x10 box at 0.5 spans 11x59x11.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Every other part hangs below this group and root() returns it, so its offset moves the
        // whole model.
        PartDefinition all = partdefinition.addOrReplaceChild("all", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 17.0F));

        PartDefinition hips = all.addOrReplaceChild("hips", CubeListBuilder.create(), PartPose.offset(0.0F, -53.0F, 0.0F));

        // The group is turned a quarter turn about X and about Y, and its box child carries its
        // own rotation too, so the rest pose is the product of both.
        PartDefinition leg_L = hips.addOrReplaceChild("leg_L", CubeListBuilder.create(), PartPose.offsetAndRotation(12.0F, -5.0F, 2.0F, -1.5708F, -1.5708F, 0.0F));

        PartDefinition in2 = leg_L.addOrReplaceChild("in2", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Three boxes share one origin: two copies of the same box at deformations 0.5 and 0.25
        // with separate texture offsets, forming shells, and a smaller 8x54x8 core inside them.
        PartDefinition leg_L_r1 = in2.addOrReplaceChild("leg_L_r1", CubeListBuilder.create().texOffs(132, 151).addBox(7.0F, -58.0F, -5.0F, 10.0F, 58.0F, 10.0F, new CubeDeformation(0.5F))
                .texOffs(0, 177).addBox(7.0F, -58.0F, -5.0F, 10.0F, 58.0F, 10.0F, new CubeDeformation(0.25F))
                .texOffs(96, 165).addBox(8.0F, -58.0F, -4.0F, 8.0F, 54.0F, 8.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(-2.0F, -12.0F, 58.0F, 1.5708F, 0.0F, 1.5708F));

        PartDefinition body = hips.addOrReplaceChild("body", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 1.5708F, 0.0F, 0.0F));

        PartDefinition body_r1 = body.addOrReplaceChild("body_r1", CubeListBuilder.create().texOffs(221, 61).addBox(-2.0F, -97.0F, 6.0F, 4.0F, 44.0F, 3.0F, new CubeDeformation(-0.05F))
                .texOffs(172, 28).addBox(-10.0F, -71.0F, -7.0F, 20.0F, 18.0F, 14.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(0.0F, 0.0F, -53.0F, -1.5708F, 0.0F, 0.0F));

        PartDefinition chest = body.addOrReplaceChild("chest", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 16.0F));

        // mirror() flips the texture of the following box and mirror(false) switches it off again;
        // without the reset every later box in this builder would be mirrored. The two boxes of
        // zero width at x 15 and -15 are flat planes drawn from the same texture offset.
        PartDefinition chest_r1 = chest.addOrReplaceChild("chest_r1", CubeListBuilder.create().texOffs(120, 60).mirror().addBox(15.0F, -101.0F, -13.0F, 0.0F, 9.0F, 18.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(120, 60).addBox(-15.0F, -101.0F, -13.0F, 0.0F, 9.0F, 18.0F, new CubeDeformation(0.0F))
                .texOffs(0, 0).addBox(-18.0F, -97.0F, -9.0F, 36.0F, 30.0F, 18.0F, new CubeDeformation(0.5F))
                .texOffs(0, 50).addBox(-18.0F, -97.0F, -9.0F, 36.0F, 30.0F, 18.0F, new CubeDeformation(-0.025F))
                , PartPose.offsetAndRotation(0.0F, 0.0F, -69.0F, -1.5708F, 0.0F, 0.0F));

        PartDefinition cape = chest.addOrReplaceChild("cape", CubeListBuilder.create(), PartPose.offsetAndRotation(-0.5F, 9.0F, 28.0F, -0.0005F, 3.1405F, -1.5708F));

        PartDefinition cape_r1 = cape.addOrReplaceChild("cape_r1", CubeListBuilder.create().texOffs(0, 100).addBox(-18.0F, -97.0F, 9.0F, 36.0F, 64.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(-9.0F, 0.5F, 97.0F, 1.5708F, 0.0F, 1.5708F));

        // This group has no box child; it only adds a pivot 17 pixels along the cape's Z axis.
        PartDefinition cape_dampen = cape.addOrReplaceChild("cape_dampen", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 17.0F));

        // The left arm group is turned a half turn about Y, and arm_R uses the opposite angle at
        // the opposite X, keeping the two sides symmetric.
        PartDefinition arm_L = chest.addOrReplaceChild("arm_L", CubeListBuilder.create(), PartPose.offsetAndRotation(26.5F, 0.0F, 26.0F, 0.0F, 3.1416F, 0.0F));

        PartDefinition arm_L_r1 = arm_L.addOrReplaceChild("arm_L_r1", CubeListBuilder.create().texOffs(108, 42).addBox(18.0F, -58.0F, -8.0F, 16.0F, 20.0F, 16.0F, new CubeDeformation(-0.5F))
                .texOffs(132, 115).addBox(18.0F, -58.0F, -8.0F, 16.0F, 20.0F, 16.0F, new CubeDeformation(0.25F))
                .texOffs(48, 219).addBox(20.0F, -67.0F, -6.0F, 12.0F, 5.0F, 12.0F, new CubeDeformation(0.5F))
                .texOffs(48, 205).addBox(20.0F, -79.0F, -6.0F, 12.0F, 9.0F, 12.0F, new CubeDeformation(0.5F))
                .texOffs(172, 183).addBox(20.0F, -82.0F, -6.0F, 12.0F, 26.0F, 12.0F, new CubeDeformation(-0.5F))
                .texOffs(74, 115).addBox(18.0F, -105.0F, -12.0F, 5.0F, 26.0F, 24.0F, new CubeDeformation(0.0F))
                .texOffs(185, 99).addBox(28.0F, -113.0F, 0.0F, 14.0F, 19.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(108, 0).addBox(23.0F, -101.0F, -10.0F, 16.0F, 22.0F, 20.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(26.5F, 0.0F, 95.0F, 1.5708F, 0.0F, 3.1416F));

        PartDefinition dagger = arm_L.addOrReplaceChild("dagger", CubeListBuilder.create(), PartPose.offsetAndRotation(0.5F, -12.0F, 50.0F, 1.5708F, 0.0F, -3.1416F));

        PartDefinition dagger_r1 = dagger.addOrReplaceChild("dagger_r1", CubeListBuilder.create().texOffs(102, 0).mirror().addBox(23.0F, -51.0F, -15.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(132, 119).mirror().addBox(23.0F, -74.0F, -15.0F, 6.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(109, 120).mirror().addBox(22.0F, -70.0F, -15.0F, 8.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(0, 0).mirror().addBox(24.0F, -65.0F, -14.0F, 4.0F, 14.0F, 4.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(230, 132).mirror().addBox(19.5F, -106.0F, -12.0F, 13.0F, 36.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false)
                , PartPose.offsetAndRotation(12.0F, 26.0F, -45.0F, -1.5708F, 0.0F, -1.5708F));

        PartDefinition dagger_r2 = dagger.addOrReplaceChild("dagger_r2", CubeListBuilder.create().texOffs(132, 119).mirror().addBox(-3.0F, -1.5F, -1.0F, 6.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
                , PartPose.offsetAndRotation(2.0F, 0.0F, 27.5F, -1.5708F, 0.0F, 1.5708F));

        PartDefinition head = chest.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 28.0F));

        PartDefinition head_r1 = head.addOrReplaceChild("head_r1", CubeListBuilder.create().texOffs(40, 165).addBox(-7.0F, -122.0F, -10.0F, 14.0F, 26.0F, 14.0F, new CubeDeformation(0.5F))
                .texOffs(172, 151).addBox(-7.0F, -114.0F, -10.0F, 14.0F, 18.0F, 14.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(0.0F, 0.0F, -97.0F, -1.5708F, 0.0F, 0.0F));

        PartDefinition head_r2 = head.addOrReplaceChild("head_r2", CubeListBuilder.create().texOffs(96, 250).addBox(-6.0F, -5.25F, -3.0F, 12.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(153, 236).addBox(-2.5F, 0.25F, 0.0F, 5.0F, 5.0F, 5.0F, new CubeDeformation(-6.0F))
                .texOffs(153, 246).addBox(-2.5F, 0.25F, 0.0F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(173, 231).addBox(-6.5F, -9.75F, -4.0F, 13.0F, 11.0F, 14.0F, new CubeDeformation(0.0F))
                .texOffs(210, 114).addBox(-5.5F, 1.25F, -4.0F, 11.0F, 6.0F, 12.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(0.0F, -6.25F, 9.0F, -1.5708F, 0.0F, 0.0F));

        PartDefinition head_r3 = head.addOrReplaceChild("head_r3", CubeListBuilder.create().texOffs(153, 236).addBox(-1.4027F, -0.2289F, 0.2296F, 5.0F, 5.0F, 5.0F, new CubeDeformation(-6.0F))
                , PartPose.offsetAndRotation(0.0F, -6.25F, 9.0F, -2.2484F, 1.0228F, -1.2859F));

        PartDefinition arm_R = chest.addOrReplaceChild("arm_R", CubeListBuilder.create(), PartPose.offsetAndRotation(-26.5F, 0.0F, 26.0F, 0.0F, -3.1416F, 0.0F));

        // Mirrors the left arm's boxes onto negative X, reusing the same texture offsets with
        // mirror() so one texture region serves both arms. The 16x18x16 box at texture 156,62 has
        // no twin on the left arm.
        PartDefinition arm_R_r1 = arm_R.addOrReplaceChild("arm_R_r1", CubeListBuilder.create().texOffs(108, 42).mirror().addBox(-34.0F, -58.0F, -8.0F, 16.0F, 20.0F, 16.0F, new CubeDeformation(-0.5F)).mirror(false)
                .texOffs(132, 115).mirror().addBox(-34.0F, -58.0F, -8.0F, 16.0F, 20.0F, 16.0F, new CubeDeformation(0.25F)).mirror(false)
                .texOffs(156, 62).addBox(-34.0F, -99.0F, -8.0F, 16.0F, 18.0F, 16.0F, new CubeDeformation(0.0F))
                .texOffs(48, 205).mirror().addBox(-32.0F, -81.0F, -6.0F, 12.0F, 23.0F, 12.0F, new CubeDeformation(0.5F)).mirror(false)
                .texOffs(172, 183).mirror().addBox(-32.0F, -82.0F, -6.0F, 12.0F, 26.0F, 12.0F, new CubeDeformation(-0.5F)).mirror(false)
                , PartPose.offsetAndRotation(-26.5F, 0.0F, 95.0F, 1.5708F, 0.0F, 3.1416F));

        PartDefinition sword = arm_R.addOrReplaceChild("sword", CubeListBuilder.create(), PartPose.offsetAndRotation(-0.5F, 12.0F, 49.0F, 1.5708F, -3.1416F, 0.0F));

        // Boxes with zero depth, such as the 13x84x0 and 38x11x0 ones, are flat planes. The hilt
        // boxes reuse the texture offsets 102,0, 132,119, 109,120 and 0,0 also used by the dagger.
        PartDefinition sword_r1 = sword.addOrReplaceChild("sword_r1", CubeListBuilder.create().texOffs(102, 0).addBox(-29.0F, -52.0F, 4.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(132, 119).addBox(-29.0F, -75.0F, 4.0F, 6.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(0, 245).addBox(-45.0F, -79.0F, 7.0F, 38.0F, 11.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(109, 111).addBox(-35.0F, -74.0F, 6.0F, 18.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(109, 120).addBox(-30.0F, -71.0F, 4.0F, 8.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(0, 0).addBox(-28.0F, -66.0F, 5.0F, 4.0F, 14.0F, 4.0F, new CubeDeformation(0.0F))
                .texOffs(230, 172).addBox(-32.5F, -155.0F, 7.0F, 13.0F, 84.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(-7.0F, -26.0F, -46.0F, -1.5708F, 0.0F, -1.5708F));

        PartDefinition sword_r2 = sword.addOrReplaceChild("sword_r2", CubeListBuilder.create().texOffs(132, 119).addBox(-3.0F, -1.5F, -1.0F, 6.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(2.0F, 0.0F, 27.5F, -1.5708F, 0.0F, 1.5708F));

        PartDefinition sword_r3 = sword.addOrReplaceChild("sword_r3", CubeListBuilder.create().texOffs(240, 46).addBox(-29.5F, -137.0F, 6.0F, 7.0F, 67.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(-6.5F, -26.0F, -42.0F, -1.5708F, 0.0F, -1.5708F));

        PartDefinition cape_001 = hips.addOrReplaceChild("cape_001", CubeListBuilder.create(), PartPose.offsetAndRotation(-0.5F, 3.0F, 8.0F, -1.5708F, -1.5708F, 0.0F));

        PartDefinition cape_001_r1 = cape_001.addOrReplaceChild("cape_001_r1", CubeListBuilder.create().texOffs(230, 0).addBox(-6.0F, -53.0F, 7.0F, 12.0F, 33.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(-8.0F, 0.5F, 50.0F, 1.5708F, 0.0F, 1.5708F));

        PartDefinition cape_002 = hips.addOrReplaceChild("cape_002", CubeListBuilder.create(), PartPose.offsetAndRotation(-0.5F, 3.0F, -8.0F, -1.5708F, -1.5708F, 0.0F));

        PartDefinition cape_002_r1 = cape_002.addOrReplaceChild("cape_002_r1", CubeListBuilder.create().texOffs(230, 0).addBox(-6.0F, -16.5F, 0.0F, 12.0F, 33.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(1.0F, 0.5F, 13.5F, 1.5708F, 0.0F, -1.5708F));

        PartDefinition leg_R = hips.addOrReplaceChild("leg_R", CubeListBuilder.create(), PartPose.offsetAndRotation(-12.0F, -5.0F, 2.0F, -1.5708F, 1.5708F, 0.0F));

        PartDefinition in = leg_R.addOrReplaceChild("in", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Mirror image of the left leg: X ranges are negated, the Z rotation is reversed, and each
        // box is flipped with mirror() so the same texture offsets fit.
        PartDefinition leg_R_r1 = in.addOrReplaceChild("leg_R_r1", CubeListBuilder.create().texOffs(132, 151).mirror().addBox(-17.0F, -58.0F, -5.0F, 10.0F, 58.0F, 10.0F, new CubeDeformation(0.5F)).mirror(false)
                .texOffs(0, 177).mirror().addBox(-17.0F, -58.0F, -5.0F, 10.0F, 58.0F, 10.0F, new CubeDeformation(0.25F)).mirror(false)
                .texOffs(96, 165).mirror().addBox(-16.0F, -58.0F, -4.0F, 8.0F, 54.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false)
                , PartPose.offsetAndRotation(2.0F, -12.0F, 58.0F, 1.5708F, 0.0F, -1.5708F));
        // texOffs values above are read as pixel positions in a texture of this size, so a texture
        // of another size would stretch or shrink every UV.
        return LayerDefinition.create(meshdefinition, 256, 256);
    }

    /**
     * Drawing the top group recursively draws every descendant with the given light, overlay and
     * packed color; the mesh root above it holds no boxes, so nothing is skipped.
     */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        all.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }

    /**
     * Applies each ancestor's translation and rotation from the top group down. Each call
     * multiplies onto the current matrix, and a child's pose only makes sense in its parent's
     * space, so leaving out a level or changing the order misplaces the attachment. Despite the
     * name the chain ends at chest. The matrix is changed in place, so a caller that needs the
     * previous one must push before calling.
     */
    public void translateToBody(PoseStack pose) {
        all.translateAndRotate(pose);
        hips.translateAndRotate(pose);
        body.translateAndRotate(pose);
        chest.translateAndRotate(pose);
    }

    /**
     * Same chain as translateToBody with head appended, so the result lies in head space and
     * includes the head's animated rotation.
     */
    public void translateToHead(PoseStack pose) {
        all.translateAndRotate(pose);
        hips.translateAndRotate(pose);
        body.translateAndRotate(pose);
        chest.translateAndRotate(pose);
        head.translateAndRotate(pose);
    }

    /**
     * Follows the right-arm branch below chest: arm_R, then sword.
     */
    public void translateToSword(PoseStack pose) {
        all.translateAndRotate(pose);
        hips.translateAndRotate(pose);
        body.translateAndRotate(pose);
        chest.translateAndRotate(pose);
        arm_R.translateAndRotate(pose);
        sword.translateAndRotate(pose);
    }
    /**
     * Left-side counterpart of translateToSword, going through arm_L to dagger.
     */
    public void translateToDagger(PoseStack pose) {
        all.translateAndRotate(pose);
        hips.translateAndRotate(pose);
        body.translateAndRotate(pose);
        chest.translateAndRotate(pose);
        arm_L.translateAndRotate(pose);
        dagger.translateAndRotate(pose);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The keyframe calls below add their offsets onto the current pose, so without this reset
        // the previous frame's values would pile up every frame. root() is the top group, so
        // getAllParts covers it and every part below it.
        this.root().getAllParts().forEach(ModelPart::resetPose);
        // Each animate call has an effect only while its AnimationState is started. Calls add up
        // rather than override, so states running at the same time sum their offsets.
        animate(entity.dieAnimationState, knightThrustDeathCancel.DEATH, ageInTicks);
        animate(entity.spawnAnimationState, knightEntrance.ENTRANCE, ageInTicks);
        // here's where the logic to choose attack anims goes

        int attackAnim = entity.getEntityData().get(UnderworldKnightEntity.DATA_attack_phase);

        // The synced attack phase picks which clip the single attackAnimationState plays: 0 and 1
        // play the two combos, 2 and 3 the two jump spins, and anything above 3 the thrust, so 7
        // plays THRUST. A negative value matches no branch, and no attack clip is applied that
        // frame. The conditions do not overlap, so at most one attack clip runs.
        if(attackAnim == 0) {
            animate(entity.attackAnimationState, knightCombo1.COMBO_1, ageInTicks);
        }
        if(attackAnim == 1) {
            animate(entity.attackAnimationState, knightCombo2.COMBO_2, ageInTicks);
        }
        if(attackAnim == 2) {
            animate(entity.attackAnimationState, knightJumpSpin1.JUMPSPIN_1, ageInTicks);
        }
        if(attackAnim == 3) {
            animate(entity.attackAnimationState, knightJumpSpin2.JUMPSPIN_2, ageInTicks);
        }
        if(attackAnim > 3) {
            animate(entity.attackAnimationState, knightThrustDeathCancel.THRUST, ageInTicks);
        }



        // Idle and knock-down come after the attack clip and add onto it whenever their states run
        // at the same time.
        animate(entity.idleAnimationState, knightIdleKnockDodge.IDLE_1, ageInTicks);
        animate(entity.hitAnimationState, knightIdleKnockDodge.KNOCKED_DOWN, ageInTicks);
        // The walk cycle is layered in only while both synced timers read 0, and skipped as soon
        // as either is nonzero. animateWalk multiplies limbSwingAmount by the second 2f and caps
        // the result at 1, so 0.3 gives weight 0.6 while 0.7 gives 1. The first 2f scales how fast
        // limbSwing advances the clip.
        if(entity.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) == 0 && entity.getEntityData().get(UnderworldKnightEntity.DATA_attack_animtime) == 0) {
            this.animateWalk(knightIdleKnockDodge.WALK, limbSwing, limbSwingAmount, 2f, 2f);
        }
    }

    /**
     * Returns the top group rather than the mesh root. HierarchicalModel's name lookups for
     * animation and the reset in setupAnim both start from this part.
     */
    @Override
    public ModelPart root() {
        return all;
    }

    private record ModelParts(ModelPart root) {
    }
}
