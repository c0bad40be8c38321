// Stand-in for Minecraft's LivingEntityRenderer: poses a living entity's model and draws it, turned to the entity's yaw, its feet at the pose's origin.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M model;

	protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
	}

	public M getModel() {
		return model;
	}

	/** Models are built y-down with the feet 24 pixels below their origin; the stand-in has no walk animation, so limbs do not swing. An invisible entity has no render type: its model is not drawn. */
	@Override
	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.pushPose();
		poseStack.mulPose(Axis.YN.rotationDegrees(entityYaw - 180.0F));
		poseStack.scale(-1.0F, -1.0F, 1.0F);
		poseStack.translate(0.0F, -1.5F, 0.0F);
		model.setupAnim(entity, 0.0F, 0.0F, partialTick, 0.0F, entity.getXRot());
		RenderType renderType = entity.isInvisible() ? null : model.renderType(getTextureLocation(entity));
		if (renderType != null) {
			model.renderToBuffer(poseStack, buffer.getBuffer(renderType), packedLight, getOverlayCoords(entity, 0.0F));
		}
		poseStack.popPose();
		super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}

	/** The overlay's coordinates: the white flash's progress across, and the red row while the entity is hurt or dying. */
	public static int getOverlayCoords(LivingEntity livingEntity, float u) {
		return (int) (u * 15.0F) | (livingEntity.invulnerableTime > 10 || livingEntity.deathTime > 0 ? 3 : 10) << 16;
	}
}
