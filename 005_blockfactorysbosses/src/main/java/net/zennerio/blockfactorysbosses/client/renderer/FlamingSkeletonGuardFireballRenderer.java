/*
 * Renders the flaming skeleton guard fireball mob in two passes, with a 0.5 shadow. First the base
 * mob renderer draws the model with the normal lit texture. Then an added layer draws the same
 * model again with a glow texture. Because the layer reuses the parent model, the glow follows
 * whatever pose the base pass set for that frame.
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
import net.zennerio.blockfactorysbosses.client.model.Modelflaming_skeleton_guard_fireball;
import net.zennerio.blockfactorysbosses.entity.FlamingSkeletonGuardFireballEntity;

public class FlamingSkeletonGuardFireballRenderer extends MobRenderer<FlamingSkeletonGuardFireballEntity, Modelflaming_skeleton_guard_fireball<FlamingSkeletonGuardFireballEntity>> {
	public FlamingSkeletonGuardFireballRenderer(EntityRendererProvider.Context context) {
		super(context, new Modelflaming_skeleton_guard_fireball<>(context.bakeLayer(Modelflaming_skeleton_guard_fireball.LAYER_LOCATION)), 0.5f);
		// Layers run after the main model is drawn, in the order they were added, and this is the
		// only one.
		this.addLayer(new RenderLayer<FlamingSkeletonGuardFireballEntity, Modelflaming_skeleton_guard_fireball<FlamingSkeletonGuardFireballEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = ResourceLocation.parse("block_factorys_bosses:textures/entities/flaming_skeleton_guard_fireball_glow.png");

			@Override
			public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, FlamingSkeletonGuardFireballEntity entity, float limbSwing,
					float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				// The eyes render type draws the glow texture at full brightness whatever light is
				// passed in, so the fire parts stay visible in the dark.
				VertexConsumer vertexconsumer = bufferSource.getBuffer(RenderType.eyes(LAYER_TEXTURE));
				// An overlay progress of 0 gives no white flash, but the red tint still shows
				// while the entity is hurt or dying.
				this.getParentModel().renderToBuffer(poseStack, vertexconsumer, packedLight, LivingEntityRenderer.getOverlayCoords(entity, 0.0f));
			}
		});
	}

	@Override
	public ResourceLocation getTextureLocation(FlamingSkeletonGuardFireballEntity entity) {
		return ResourceLocation.parse("block_factorys_bosses:textures/entities/flaming_skeleton_guard_fireball.png");
	}
}
