package net.zennerio.blockfactorysbosses.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.animation.AnimationDefinition;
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
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.item.WarriorSwordItem;

/**
 * Held-item model, drawn by its item renderer. Its geometry and clips are placeholders: the mod's
 * art for them is not part of its files, so it is one box and the clips are blank.
 */
public class Modelwarrior_sword<T extends Entity> extends HierarchicalModel<T> {
	/**
	 * Key for baking. It must equal the key createBodyLayer is registered under.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "modelwarrior_sword"), "main");
	public static final AnimationDefinition IDLE = AnimationDefinition.Builder.withLength(0f).build();
	public static final AnimationDefinition SWING = AnimationDefinition.Builder.withLength(0f).build();
	public final ModelPart root;
	public final ModelPart all;

	public Modelwarrior_sword(ModelPart root) {
		this.root = root;
		// "all" must match the child name in createBodyLayer, or getChild throws here.
		this.all = root.getChild("all");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();
		// One 2 by 16 by 2 box from y -16 to 0, moved 24 units, so it covers model y 8 to 24.
		partdefinition.addOrReplaceChild("all", CubeListBuilder.create().texOffs(0, 0).addBox(-1.0F, -16.0F, -1.0F, 2.0F, 16.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));
		return LayerDefinition.create(meshdefinition, 16, 16);
	}

	/**
	 * Poses the model by the animation states its item renderer keeps for the stack's key; the
	 * first-person context (0 none, 1 right hand, 2 left hand) changes nothing in this model.
	 */
	public void setupItemAnim(String key, int firstPersonContext, float tick) {
		// Each animate call adds keyframe values to the current pose, so parts are reset first to
		// keep frames from accumulating.
		this.root().getAllParts().forEach(ModelPart::resetPose);
		// A key seen for the first time gets an unstarted state, which animate skips. Entries
		// persist in the map.
		this.animate(WarriorSwordItem.IDLE_STATES.computeIfAbsent(key, s -> new AnimationState()), IDLE, tick);
		this.animate(WarriorSwordItem.SWING_STATES.computeIfAbsent(key, s -> new AnimationState()), SWING, tick);
	}

	@Override
	public ModelPart root() {
		return root;
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Only the "all" child is drawn, so root's own pose is not applied.
		all.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
