/*
 * Draws the infernal dragon boss on the client as the base dragon model plus conditional texture
 * layers. It also adds a layer that draws no geometry but turns model-part positions into world
 * coordinates for particles and for a shared camera point. When
 * InfernalDragonDisplayConditionProcedure returns true, the base model takes the null.png texture
 * and two layers draw a separately built phase-2 model over it. Otherwise the dragon texture and
 * its glow layer are used. Every layer reads synced entity data fields on each frame, so all
 * effects follow the entity's tracked state.
 */
package net.zennerio.blockfactorysbosses.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.zennerio.blockfactorysbosses.client.model.Modeldragon;
import net.zennerio.blockfactorysbosses.client.model.Modeldragon_phase2;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModParticleTypes;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;
import net.zennerio.blockfactorysbosses.procedures.InfernalDragonDisplayConditionProcedure;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class InfernalDragonRenderer extends MobRenderer<InfernalDragonEntity, Modeldragon<InfernalDragonEntity>> {
	public InfernalDragonRenderer(EntityRendererProvider.Context context) {
		// The parent model is a baked Modeldragon, and 1.5f is the shadow radius.
		super(context, new Modeldragon<InfernalDragonEntity>(context.bakeLayer(Modeldragon.LAYER_LOCATION)), 1.5f);
		// Layers render in the order they are added, after the base model. The particle layer
		// therefore runs first, and the glow and phase-2 layers are drawn over the base model.
		this.addLayer(new ItemInHandLayer<>(this));
		this.addLayer(new RenderLayer<InfernalDragonEntity, Modeldragon<InfernalDragonEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = ResourceLocation.parse("block_factorys_bosses:textures/entities/dragon_glow.png");

			@Override
			public void render(PoseStack poseStack, MultiBufferSource bufferSource, int light, InfernalDragonEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				// This glow is shown only in the first form: the display condition must be false,
				// and boss phase -2 hides it even then. It redraws the parent model, which the
				// renderer has already posed for this frame, so no animation setup is needed here.
				if (!InfernalDragonDisplayConditionProcedure.execute(entity) && entity.getEntityData().get(InfernalDragonEntity.DATA_boss_phase) != -2) {
					VertexConsumer vertexconsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(LAYER_TEXTURE));
					// FULL_BRIGHT is the packed full-bright light value, so this glow ignores world
					// lighting. The phase-2 base layer uses the entity's real light instead.
					this.getParentModel().renderToBuffer(poseStack, vertexconsumer, LightTexture.FULL_BRIGHT, LivingEntityRenderer.getOverlayCoords(entity, 0.0F));
				}
			}
		});
		this.addLayer(new RenderLayer<InfernalDragonEntity, Modeldragon<InfernalDragonEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = ResourceLocation.parse("block_factorys_bosses:textures/entities/dragon_2.png");

			@Override
			public void render(PoseStack poseStack, MultiBufferSource bufferSource, int light, InfernalDragonEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				// The phase-2 skin is drawn only when the display condition holds, which is
				// exactly when getTextureLocation gives the base model null.png.
				if (InfernalDragonDisplayConditionProcedure.execute(entity)) {
					VertexConsumer vertexconsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(LAYER_TEXTURE));
					// A new phase-2 model is baked from its layer definition on each call. It
					// carries no state between frames, so it must be fully posed below before
					// drawing.
					var model = new Modeldragon_phase2<InfernalDragonEntity>(Minecraft.getInstance().getEntityModels().bakeLayer(Modeldragon_phase2.LAYER_LOCATION));
					// First the shared flags (attack time, riding, young) are copied from the
					// parent model. Then prepareMobModel and setupAnim pose the parts from the
					// same animation inputs the base model received, so both models move in step.
					// Skipping either call would draw the parts in their default pose.
					this.getParentModel().copyPropertiesTo(model);
					model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTicks);
					model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
					// This uses the packed light passed in, so this skin is shaded by world light,
					// unlike the two glow layers.
					model.renderToBuffer(poseStack, vertexconsumer, light, LivingEntityRenderer.getOverlayCoords(entity, 0.0F));
				}
			}
		});
		this.addLayer(new RenderLayer<InfernalDragonEntity, Modeldragon<InfernalDragonEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = ResourceLocation.parse("block_factorys_bosses:textures/entities/dragon_2_glow.png");

			@Override
			public void render(PoseStack poseStack, MultiBufferSource bufferSource, int light, InfernalDragonEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				// The model setup matches the phase-2 skin layer, but it draws the dragon_2_glow
				// texture at full brightness on top of it.
				if (InfernalDragonDisplayConditionProcedure.execute(entity)) {
					VertexConsumer vertexconsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(LAYER_TEXTURE));
					var model = new Modeldragon_phase2<InfernalDragonEntity>(Minecraft.getInstance().getEntityModels().bakeLayer(Modeldragon_phase2.LAYER_LOCATION));
					this.getParentModel().copyPropertiesTo(model);
					model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTicks);
					model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
					model.renderToBuffer(poseStack, vertexconsumer, LightTexture.FULL_BRIGHT, LivingEntityRenderer.getOverlayCoords(entity, 0.0F));
				}
			}
		});
	}

	@Override
	public ResourceLocation getTextureLocation(InfernalDragonEntity entity) {
		// The base texture switches in step with the layers above: when the phase-2 layers draw,
		// the base Modeldragon renders with null.png instead of dragon.png.
		if (InfernalDragonDisplayConditionProcedure.execute(entity))
			return ResourceLocation.parse("block_factorys_bosses:textures/entities/null.png");
		return ResourceLocation.parse("block_factorys_bosses:textures/entities/dragon.png");
	}

	@OnlyIn(Dist.CLIENT)
	public static class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
		public ItemInHandLayer(RenderLayerParent<T, M> layer) {
			super(layer);
		}

		@Override
		public void render(@NotNull PoseStack pose, @NotNull MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
			// Both attack values are read once and shared by the attack branches below. The other
			// data fields are read inline each time they are tested.
			int attack_animtime = (int) (entity.getEntityData().get(InfernalDragonEntity.DATA_attack_animtime));
			int attack_phase = (int) (entity.getEntityData().get(InfernalDragonEntity.DATA_attack_phase));
			// Nothing below runs while the game is paused, so no particles spawn and the cinematic
			// point keeps its last value.
			if (!Minecraft.getInstance().isPaused()) {
				// The death puff runs while die_animtime is 1 to 3. Each frame, one cloud particle
				// spawns near the head, offset by (0.5 - random) * 2.5, which is up to 1.25 blocks
				// either way per axis, with a drift of at most 0.025.
				if ((int) (entity.getEntityData().get(InfernalDragonEntity.DATA_die_animtime)) > 0 && (int) (entity.getEntityData().get(InfernalDragonEntity.DATA_die_animtime)) < 4) {
					// Every effect block follows the same pattern: push, move to a model part,
					// read the matrix translation, then pop. This keeps any transform from leaking
					// into later blocks or into the layers drawn after this one.
					pose.pushPose();
					if (this.getParentModel() instanceof Modeldragon<? extends Entity> _modelCast) {
						_modelCast.translateToHead(pose);
					}
					pose.translate(0, 0, 0);
					pose.mulPose(Axis.XP.rotationDegrees(90));
					pose.scale(1.0F, 1.0F, 1.0F);
					// The pose stack here is relative to the camera, so adding the camera position
					// to the matrix translation gives the part's world coordinates.
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pose.last().pose().getTranslation(translation);
					entity.level().addParticle(ParticleTypes.CLOUD, translation.x() + cameraPos.x + (0.5 - Math.random()) * 2.5, translation.y() + cameraPos.y + (0.5 - Math.random()) * 2.5, translation.z() + cameraPos.z + (0.5 - Math.random()) * 2.5, (0.5 - Math.random()) * 0.05, (0.5 - Math.random()) * 0.05, (0.5 - Math.random()) * 0.05);
					pose.popPose();
				}
				// While spawn_animtime is 1 to 226, or dive_cooldown is 1 to 80, the body's world
				// position is written to the static cinematicX/Y/Z fields. These are shared state
				// that code outside this renderer can read. Outside those ranges the fields keep
				// their last values.
				if (((int) (entity.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime)) > 0 && (int) (entity.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime)) <= 226)
						|| ((int) (entity.getEntityData().get(InfernalDragonEntity.DATA_dive_cooldown)) > 0 && (int) (entity.getEntityData().get(InfernalDragonEntity.DATA_dive_cooldown)) <= 80)) {
					pose.pushPose();
					if (this.getParentModel() instanceof Modeldragon<? extends Entity> _modelCast) {
						_modelCast.translateToBody(pose);
					}
					pose.translate(0F, 0F, 0F);
					pose.mulPose(Axis.XP.rotationDegrees(90));
					pose.scale(1.0F, 1.0F, 1.0F);
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pose.last().pose().getTranslation(translation);
					BlockFactorysBossesModVariables.cinematicX = translation.x() + cameraPos.x;
					BlockFactorysBossesModVariables.cinematicY = translation.y() + cameraPos.y;
					BlockFactorysBossesModVariables.cinematicZ = translation.z() + cameraPos.z;
					pose.popPose();
				}
				// The three attack effects form an else-if chain, so at most one runs per frame.
				// Phase 3 fires only on animtimes 29, 11 and 5, each with a 50% chance of one
				// flame at the head moving up to 0.2 per axis.
				if (attack_phase == 3 && (attack_animtime == 29 || attack_animtime == 11 || attack_animtime == 5)) {
					pose.pushPose();
					if (this.getParentModel() instanceof Modeldragon<? extends Entity> _modelCast) {
						_modelCast.translateToHead(pose);
					}
					pose.translate(0, 0, 0);
					pose.mulPose(Axis.XP.rotationDegrees(90));
					pose.scale(1.0F, 1.0F, 1.0F);
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pose.last().pose().getTranslation(translation);
					if (Math.random() < 0.5)
						entity.level().addParticle(BlockFactorysBossesModParticleTypes.BLAZING_FLAME.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y, translation.z() + cameraPos.z, (0.5 - Math.random()) * 0.4, (0.5 - Math.random()) * 0.4, (0.5 - Math.random()) * 0.4);
					pose.popPose();
				} else if (attack_phase == 1 && attack_animtime < 35 && attack_animtime > 26) {
					pose.pushPose();
					if (this.getParentModel() instanceof Modeldragon<? extends Entity> _modelCast) {
						_modelCast.translateToHead(pose);
					}
					pose.translate(0, 0, 0);
					pose.mulPose(Axis.XP.rotationDegrees(90));
					pose.scale(1.0F, 1.0F, 1.0F);
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pose.last().pose().getTranslation(translation);
					if (attack_animtime == 26 && Math.random() < 0.2)
						entity.level().addParticle(BlockFactorysBossesModParticleTypes.BLAZING_FLAME.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y, translation.z() + cameraPos.z, (0.5 - Math.random()) * 0.2, (0.5 - Math.random()) * 0.2, (0.5 - Math.random()) * 0.2);
					else if (Math.random() < 0.5)
						entity.level().addParticle(BlockFactorysBossesModParticleTypes.BLAZING_FLAME.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y, translation.z() + cameraPos.z, (0.5 - Math.random()) * 1.2, (0.5 - Math.random()) * 0.2, (0.5 - Math.random()) * 1.2);
					pose.popPose();
				} else if (attack_phase == 2 && attack_animtime < 34 && attack_animtime > 30) {
					pose.pushPose();
					if (this.getParentModel() instanceof Modeldragon<? extends Entity> _modelCast) {
						_modelCast.translateToTail(pose);
					}
					pose.translate(0, 0, 0);
					pose.mulPose(Axis.XP.rotationDegrees(90));
					pose.scale(1.0F, 1.0F, 1.0F);
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pose.last().pose().getTranslation(translation);
					entity.level().addParticle(BlockFactorysBossesModParticleTypes.BLAZING_FLAME.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y, translation.z() + cameraPos.z, (0.5 - Math.random()) * 0.2, (0.5 - Math.random()) * 0.2, (0.5 - Math.random()) * 0.2);
					entity.level().addParticle(BlockFactorysBossesModParticleTypes.FANCY_SMOKE.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y, translation.z() + cameraPos.z, (0.5 - Math.random()) * 0.2, (0.5 - Math.random()) * 0.2, (0.5 - Math.random()) * 0.2);
					pose.popPose();
				}
				// While dive_cooldown is positive and fly_animtime is 0, the body sheds a flame on
				// 30% of frames, moving up to 0.8 per axis.
				if ((int) (entity.getEntityData().get(InfernalDragonEntity.DATA_dive_cooldown)) > 0 && (int) (entity.getEntityData().get(InfernalDragonEntity.DATA_fly_animtime)) == 0) {
					pose.pushPose();
					if (this.getParentModel() instanceof Modeldragon<? extends Entity> _modelCast) {
						_modelCast.translateToBody(pose);
					}
					pose.translate(0, 0, 0);
					pose.mulPose(Axis.XP.rotationDegrees(90));
					pose.scale(1.0F, 1.0F, 1.0F);
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pose.last().pose().getTranslation(translation);
					if (Math.random() < 0.3)
						entity.level().addParticle(BlockFactorysBossesModParticleTypes.BLAZING_FLAME.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y, translation.z() + cameraPos.z, (0.5 - Math.random()) * 1.6, (0.5 - Math.random()) * 1.6, (0.5 - Math.random()) * 1.6);
					pose.popPose();
				}
				// A boss phase above 2, or a dive_cooldown above 50, gives each wing its own 10%
				// chance per frame. The left wing reuses the cameraPos and translation variables
				// from the right wing.
				if ((int) (entity.getEntityData().get(InfernalDragonEntity.DATA_boss_phase)) > 2 || (int) (entity.getEntityData().get(InfernalDragonEntity.DATA_dive_cooldown)) > 50) {
					pose.pushPose();
					if (this.getParentModel() instanceof Modeldragon<? extends Entity> _modelCast) {
						_modelCast.translateToRightWing(pose);
					}
					pose.translate(0, 0, 0);
					pose.mulPose(Axis.XP.rotationDegrees(90));
					pose.scale(1.0F, 1.0F, 1.0F);
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pose.last().pose().getTranslation(translation);
					if (Math.random() < 0.1)
						entity.level().addParticle(BlockFactorysBossesModParticleTypes.BLAZING_FLAME.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y, translation.z() + cameraPos.z, (0.5 - Math.random()) * 1.6, (0.5 - Math.random()) * 0.8, (0.5 - Math.random()) * 1.6);
					pose.popPose();
					pose.pushPose();
					if (this.getParentModel() instanceof Modeldragon<? extends Entity> _modelCast) {
						_modelCast.translateToLeftWing(pose);
					}
					pose.translate(0, 0, 0);
					pose.mulPose(Axis.XP.rotationDegrees(90));
					pose.scale(1.0F, 1.0F, 1.0F);
					cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					translation = new Vector3f();
					pose.last().pose().getTranslation(translation);
					if (Math.random() < 0.1)
						entity.level().addParticle(BlockFactorysBossesModParticleTypes.BLAZING_FLAME.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y, translation.z() + cameraPos.z, (0.5 - Math.random()) * 1.6, (0.5 - Math.random()) * 0.8, (0.5 - Math.random()) * 1.6);
					pose.popPose();
				}
				// This runs in every boss phase above -2.
				if ((int) (entity.getEntityData().get(InfernalDragonEntity.DATA_boss_phase)) > -2) {
					pose.pushPose();
					if (this.getParentModel() instanceof Modeldragon<? extends Entity> _modelCast) {
						_modelCast.translateToBody(pose);
					}
					// The offset (-0.25, 0, 2) is applied in the body part's frame, which moves
					// the spawn point away from the body pivot before the translation is read.
					pose.translate(-0.25, 0, 2);
					pose.mulPose(Axis.XP.rotationDegrees(90));
					pose.scale(1.0F, 1.0F, 1.0F);
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pose.last().pose().getTranslation(translation);
					// The Y velocity is -random * 0.6, so these flames never rise, while X and Z
					// spread up to 0.4 either way.
					if (Math.random() < 0.1)
						entity.level().addParticle(BlockFactorysBossesModParticleTypes.BLAZING_FLAME.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y, translation.z() + cameraPos.z, (0.5 - Math.random()) * 0.8, -Math.random() * 0.6, (0.5 - Math.random()) * 0.8);
					pose.popPose();
				}
			}
		}
	}
}
