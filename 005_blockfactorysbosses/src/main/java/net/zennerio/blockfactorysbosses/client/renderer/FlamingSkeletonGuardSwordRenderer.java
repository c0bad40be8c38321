/*
 * Draws the flaming skeleton guard sword mob in two passes, with a 0.5 shadow. The base renderer
 * paints the model with its lit texture. The layer added in the constructor then paints the same
 * posed model again with a glow texture on top.
 */
package net.zennerio.blockfactorysbosses.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.zennerio.blockfactorysbosses.client.model.Modelflaming_skeleton_guard_sword;
import net.zennerio.blockfactorysbosses.entity.FlamingSkeletonGuardSwordEntity;

public class FlamingSkeletonGuardSwordRenderer extends MobRenderer<FlamingSkeletonGuardSwordEntity, Modelflaming_skeleton_guard_sword<FlamingSkeletonGuardSwordEntity>> {
	public FlamingSkeletonGuardSwordRenderer(EntityRendererProvider.Context context) {
		super(context, new Modelflaming_skeleton_guard_sword<>(context.bakeLayer(Modelflaming_skeleton_guard_sword.LAYER_LOCATION)), 0.5f);
		this.addLayer(new RenderLayer<FlamingSkeletonGuardSwordEntity, Modelflaming_skeleton_guard_sword<FlamingSkeletonGuardSwordEntity>>(this) {
			// This is parsed once when the layer is created, unlike the base texture, which is
			// parsed on every getTextureLocation call.
			final ResourceLocation LAYER_TEXTURE = ResourceLocation.parse("block_factorys_bosses:textures/entities/flaming_skeleton_guard_sword_glow.png");

			@Override
			public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, FlamingSkeletonGuardSwordEntity entity, float limbSwing,
					float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				// RenderType.eyes ignores the light level, so this pass shows at full brightness
				// even where the base texture is dark.
				VertexConsumer vertexconsumer = bufferSource.getBuffer(RenderType.eyes(LAYER_TEXTURE));
				// getOverlayCoords with a white progress of 0 keeps only the red hurt tint, so the
				// glow turns red along with the body when the mob is hit.
				this.getParentModel().renderToBuffer(poseStack, vertexconsumer, packedLight, LivingEntityRenderer.getOverlayCoords(entity, 0.0f));
			}
		});
	}

	@Override
	public ResourceLocation getTextureLocation(FlamingSkeletonGuardSwordEntity entity) {
		return ResourceLocation.parse("block_factorys_bosses:textures/entities/flaming_skeleton_guard_sword.png");
	}
}
