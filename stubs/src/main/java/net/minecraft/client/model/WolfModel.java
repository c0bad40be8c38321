// Stand-in for Minecraft's WolfModel: head, body, mane, legs and tail; the head follows the look and the legs trot with the walk.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.Wolf;

public class WolfModel<T extends Wolf> extends EntityModel<T> {
	private final ModelPart head;
	private final ModelPart body;
	private final ModelPart upperBody;
	private final ModelPart rightHindLeg;
	private final ModelPart leftHindLeg;
	private final ModelPart rightFrontLeg;
	private final ModelPart leftFrontLeg;
	private final ModelPart tail;

	public WolfModel(ModelPart root) {
		this.head = root.getChild("head");
		this.body = root.getChild("body");
		this.upperBody = root.getChild("upper_body");
		this.rightHindLeg = root.getChild("right_hind_leg");
		this.leftHindLeg = root.getChild("left_hind_leg");
		this.rightFrontLeg = root.getChild("right_front_leg");
		this.leftFrontLeg = root.getChild("left_front_leg");
		this.tail = root.getChild("tail");
	}

	/** The wolf's boxes in pixels: a 6x6x4 head, a 6x9x6 body and an 8x6x7 mane lying along it, 2x8x2 legs and tail. */
	public static MeshDefinition createMeshDefinition(CubeDeformation deformation) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		// Unlike Minecraft, whose head part holds a child with the ears and the snout, this head
		// is a single box with no children.
		root.addOrReplaceChild("head", CubeListBuilder.create().addBox(-2.0F, -3.0F, -2.0F, 6.0F, 6.0F, 4.0F, deformation), PartPose.offset(-1.0F, 13.5F, -7.0F));
		root.addOrReplaceChild("body", CubeListBuilder.create().addBox(-3.0F, -2.0F, -3.0F, 6.0F, 9.0F, 6.0F, deformation), PartPose.offsetAndRotation(0.0F, 14.0F, 2.0F, (float) Math.PI / 2.0F, 0.0F, 0.0F));
		root.addOrReplaceChild("upper_body", CubeListBuilder.create().addBox(-3.0F, -3.0F, -3.0F, 8.0F, 6.0F, 7.0F, deformation), PartPose.offsetAndRotation(-1.0F, 14.0F, -3.0F, (float) Math.PI / 2.0F, 0.0F, 0.0F));
		CubeListBuilder leg = CubeListBuilder.create().addBox(0.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F, deformation);
		root.addOrReplaceChild("right_hind_leg", leg, PartPose.offset(-2.5F, 16.0F, 7.0F));
		root.addOrReplaceChild("left_hind_leg", leg, PartPose.offset(0.5F, 16.0F, 7.0F));
		root.addOrReplaceChild("right_front_leg", leg, PartPose.offset(-2.5F, 16.0F, -4.0F));
		root.addOrReplaceChild("left_front_leg", leg, PartPose.offset(0.5F, 16.0F, -4.0F));
		root.addOrReplaceChild("tail", CubeListBuilder.create().addBox(0.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F, deformation), PartPose.offsetAndRotation(-1.0F, 12.0F, 8.0F, (float) Math.PI / 5.0F, 0.0F, 0.0F));
		return mesh;
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		head.yRot = (float) Math.toRadians(netHeadYaw);
		head.xRot = (float) Math.toRadians(headPitch);
		// The legs are set here rather than in prepareMobModel, as Minecraft does, and the tail
		// keeps its built pose; Minecraft also sets the tail from the angle passed as ageInTicks
		// and poses sitting, shaking and head tilt.
		float swing = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		rightHindLeg.xRot = swing;
		leftHindLeg.xRot = -swing;
		rightFrontLeg.xRot = -swing;
		leftFrontLeg.xRot = swing;
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		for (ModelPart part : new ModelPart[] {head, body, upperBody, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg, tail}) {
			part.render(poseStack, buffer, packedLight, packedOverlay, color);
		}
	}
}
