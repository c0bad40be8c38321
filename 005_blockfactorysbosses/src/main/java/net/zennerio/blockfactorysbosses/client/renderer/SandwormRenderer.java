/*
 * Renders the sandworm boss with no shadow and adds a layer that draws no geometry but reads bone
 * positions from the pose stack each frame. While the synced death counter is 1 to 3, that layer
 * scatters cloud particles around eight limb pivots. While the spawn counter is 1 to 170, it
 * writes the head's world position into the shared static cinematic coordinates.
 */
package net.zennerio.blockfactorysbosses.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.zennerio.blockfactorysbosses.client.model.Modelsandworm;
import net.zennerio.blockfactorysbosses.entity.SandwormEntity;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class SandwormRenderer extends MobRenderer<SandwormEntity, Modelsandworm<SandwormEntity>> {
	public SandwormRenderer(EntityRendererProvider.Context context) {
		super(context, new Modelsandworm<>(context.bakeLayer(Modelsandworm.LAYER_LOCATION)), 0f);
		this.addLayer(new ItemInHandLayer(this));
	}

	/**
	 * The pose stack is camera-relative while entities render, so the matrix translation plus the
	 * camera position gives a bone's world coordinates.
	 */
	@OnlyIn(Dist.CLIENT)
	public static class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
		public ItemInHandLayer(RenderLayerParent<T, M> renderer) {
			super(renderer);
		}

		@Override
		public void render(@NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
			int attackAnimTime = entity.getEntityData().get(SandwormEntity.DATA_attack_animtime);
			int attackPhase = entity.getEntityData().get(SandwormEntity.DATA_attack_phase);
			// Skipped while paused, so frames drawn behind the pause menu add no particles and
			// leave the cinematic coordinates as they were.
			if (!Minecraft.getInstance().isPaused()) {
				if (entity.getEntityData().get(SandwormEntity.DATA_die_animtime) > 0 && entity.getEntityData().get(SandwormEntity.DATA_die_animtime) < 4) {
					// Limbs 1 to 8 each get one cloud per frame, offset up to 1.25 blocks per
					// axis, since (0.5 - r) * 2.5 spans -1.25 to 1.25, and drifting under 0.025.
					for (int i = 1; i <= 8; i++) {
						{
							poseStack.pushPose();
							if (this.getParentModel() instanceof Modelsandworm)
								((Modelsandworm<?>) this.getParentModel()).translateToLimb(poseStack, i);
							poseStack.translate(0.0f, 0.0f, 0.0f);
							// Rotation and unit scale applied after the limb transform leave the
							// matrix translation unchanged, so the sampled point is the limb
							// pivot.
							poseStack.mulPose(Axis.XP.rotationDegrees(90f));
							poseStack.scale(1.0f, 1.0f, 1.0f);

							Vec3 particlePos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
							Vector3f vec = new Vector3f();
							poseStack.last().pose().getTranslation(vec);
							entity.level().addParticle(ParticleTypes.CLOUD, (double) vec.x() + particlePos.x + (0.5f - Math.random()) * 2.5, (double) vec.y() + particlePos.y + (0.5f - Math.random()) * 2.5, (double) vec.z() + particlePos.z + (0.5f - Math.random()) * 2.5, (0.5f - Math.random()) * 0.05, (0.5f - Math.random()) * 0.05, (0.5f - Math.random()) * 0.05);
							poseStack.popPose();
						}
					}
				}
				// This class never resets the cinematic point, so the value written at counter 170
				// stays until something else overwrites it.
				if (entity.getEntityData().get(SandwormEntity.DATA_spawn_animtime) > 0 && entity.getEntityData().get(SandwormEntity.DATA_spawn_animtime) <= 170) {
					poseStack.pushPose();
					if (this.getParentModel() instanceof Modelsandworm)
						((Modelsandworm<?>) this.getParentModel()).translateToHead(poseStack);
					poseStack.translate(0.0f, 0.0f, 0.0f);
					poseStack.mulPose(Axis.XP.rotationDegrees(90f));
					poseStack.scale(1.0f, 1.0f, 1.0f);
					Vec3 particlePos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f vec = new Vector3f();
					poseStack.last().pose().getTranslation(vec);
					// The fields are static, so with several sandworms in view the one rendered
					// last in a frame sets the value.
					BlockFactorysBossesModVariables.cinematicX = (double) vec.x() + particlePos.x;
					BlockFactorysBossesModVariables.cinematicY = (double) vec.y() + particlePos.y;
					BlockFactorysBossesModVariables.cinematicZ = (double) vec.z() + particlePos.z;
					poseStack.popPose();
				}
			}
		}
	}

	@Override
	public ResourceLocation getTextureLocation(SandwormEntity entity) {
		return ResourceLocation.parse("block_factorys_bosses:textures/entities/sandworm.png");
	}
}
