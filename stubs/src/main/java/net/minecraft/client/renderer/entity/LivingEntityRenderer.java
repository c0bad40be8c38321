// Stand-in for Minecraft's LivingEntityRenderer: poses a living entity's model and draws it, turned to the entity's yaw, its feet at the pose's origin.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M model;

	protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
	}

	public M getModel() {
		return model;
	}

	/** Models are built y-down with the feet 24 pixels below their origin; the model is posed by the entity's age and walk, then its layers are drawn in its pose (an invisible entity has no render type: its model is not drawn, its layers are). */
	@Override
	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.pushPose();
		poseStack.mulPose(Axis.YN.rotationDegrees(entityYaw + (isShaking(entity) ? shake(entity) : 0.0F) - 180.0F));
		poseStack.scale(-1.0F, -1.0F, 1.0F);
		poseStack.translate(0.0F, -1.5F, 0.0F);
		float ageInTicks = entity.tickCount + partialTick;
		float limbSwing = entity.walkAnimation.position(partialTick);
		float limbSwingAmount = entity.walkAnimation.speed(partialTick);
		model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTick);
		// Head yaw is always 0 here, so heads face the body; the game passes head minus body yaw.
		model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, 0.0F, entity.getXRot());
		RenderType renderType = entity.isInvisible() ? null : model.renderType(getTextureLocation(entity));
		if (renderType != null) {
			model.renderToBuffer(poseStack, buffer.getBuffer(renderType), packedLight, getOverlayCoords(entity, 0.0F));
		}
		for (RenderLayer<T, M> layer : layers) {
			layer.render(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, 0.0F, entity.getXRot());
		}
		poseStack.popPose();
		super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}

	protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

	public final boolean addLayer(RenderLayer<T, M> layer) {
		return layers.add(layer);
	}

	/** A fully frozen entity shakes. */
	protected boolean isShaking(T entity) {
		return entity.getTicksFrozen() >= entity.getTicksRequiredToFreeze();
	}

	/** A shaking body turns back and forth by a degree and a half each tick. */
	private static float shake(LivingEntity entity) {
		return entity.tickCount % 2 == 0 ? 1.5F : -1.5F;
	}

	/** The overlay's coordinates: the white flash's progress across, and the red row while the entity is hurt or dying. */
	public static int getOverlayCoords(LivingEntity livingEntity, float u) {
		// Hurt means invulnerableTime above 10 here; the game tests hurtTime above 0.
		return (int) (u * 15.0F) | (livingEntity.invulnerableTime > 10 || livingEntity.deathTime > 0 ? 3 : 10) << 16;
	}
}
