/*
 * Renders the yeti boss with its model and a fixed texture, and adds a layer that draws nothing
 * itself but spawns particles from model part positions. Each frame the layer reads synced
 * animation timers and the attack phase from the entity data and picks which parts to sample. For
 * each part it moves the pose stack to that part, reads the translation, and adds the camera
 * position to get world coordinates. During the ground smash it also writes the head's world
 * position into the static cinematic fields of BlockFactorysBossesModVariables. Every branch
 * pushes and pops the pose, so the stack goes back to the renderer unchanged.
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
import net.zennerio.blockfactorysbosses.client.model.Modelyeti;
import net.zennerio.blockfactorysbosses.entity.YetiEntity;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModParticleTypes;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class YetiRenderer extends MobRenderer<YetiEntity,Modelyeti<YetiEntity>>{

	public YetiRenderer(EntityRendererProvider.Context context) {
		// The third argument is the shadow radius passed to MobRenderer.
		super(context, new Modelyeti<>(context.bakeLayer(Modelyeti.LAYER_LOCATION)), 1.8f);
		// The renderer calls this layer's render every frame the yeti is drawn, passing the pose
		// stack already set up for the model.
		this.addLayer(new ItemInHandLayer<>(this));
	}

	@Override
	public ResourceLocation getTextureLocation(YetiEntity entity) {
		// The path is parsed on each call and is the same for every yeti, whatever its state.
		return ResourceLocation.parse("block_factorys_bosses:textures/entities/yeti.png");
	}

	// Spawns particles at model part positions during animations and tracks the head position for the cinematic camera.
	@OnlyIn(Dist.CLIENT)
	public static class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

		/**
		 * The parent supplies the model through getParentModel, which the branches use to reach
		 * the head and hand transforms.
		 */
		public ItemInHandLayer(RenderLayerParent<T, M> parent) {
			super(parent);
		}

		@Override
		public void render(@NotNull PoseStack pPoseStack, @NotNull MultiBufferSource pBufferSource, int pPackedLight, T pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTicks, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
			// Rendering can continue while the game is paused, so without this check particles
			// would keep spawning on every frame.
			if (!Minecraft.getInstance().isPaused()){
				// Death window is animtime 1 to 3. Each frame here adds one cloud particle near
				// the head. Each axis gets a random offset, (0.5 - random) * 2.5, which lies in
				// (-1.25, 1.25] blocks. Each velocity component lies within about ±0.025.
				if ((pLivingEntity.getEntityData().get(YetiEntity.DATA_die_animtime) > 0
						&& pLivingEntity.getEntityData().get(YetiEntity.DATA_die_animtime) < 4)) {
					pPoseStack.pushPose();

					// If the parent model is not a Modelyeti, no part transform is applied and the
					// point stays at the entity's render origin.
					if (this.getParentModel() instanceof Modelyeti model) {
						model.translateToHead(pPoseStack);
					}

					pPoseStack.translate(0,0,0);
					pPoseStack.mulPose(Axis.XP.rotationDegrees(90));
					pPoseStack.scale(1.0F, 1.0F, 1.0F);
					// The pose translation is camera-relative; adding the camera position gives world coordinates.
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pPoseStack.last().pose().getTranslation(translation);


					pLivingEntity.level().addParticle(ParticleTypes.CLOUD,translation.x() + cameraPos.x + ((0.5 - Math.random())*2.5), translation.y() + cameraPos.y + ((0.5 - Math.random())*2.5),translation.z() + cameraPos.z + ((0.5 - Math.random())*2.5), (0.5 - Math.random())*0.05, (0.5 - Math.random())*0.05, (0.5 - Math.random())*0.05);


					pPoseStack.popPose();

				}
				// Phase 0 fires on animtime 19 to 23, phase 1 on 24 to 33. This starts an else-if
				// chain, so at most one of the three hand branches runs per frame. For example,
				// phase 1 at animtime 30 takes this branch and skips the ground smash check.
				if ((pLivingEntity.getEntityData().get(YetiEntity.DATA_attack_phase) == 0
						&& pLivingEntity.getEntityData().get(YetiEntity.DATA_attack_animtime) > 18
						&& pLivingEntity.getEntityData().get(YetiEntity.DATA_attack_animtime) < 24)
						||(pLivingEntity.getEntityData().get(YetiEntity.DATA_attack_phase) == 1
						&& pLivingEntity.getEntityData().get(YetiEntity.DATA_attack_animtime) > 23
						&& pLivingEntity.getEntityData().get(YetiEntity.DATA_attack_animtime) < 34)) {
					pPoseStack.pushPose();

					if (this.getParentModel() instanceof Modelyeti model) {
						model.translateToHand(pPoseStack);
					}

					// Moves 3 units along the hand's local Z before sampling, so the point lies
					// beyond the hand's pivot.
					pPoseStack.translate(0,0, 3);
					pPoseStack.mulPose(Axis.XP.rotationDegrees(90));
					pPoseStack.scale(1.0F, 1.0F, 1.0F);
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pPoseStack.last().pose().getTranslation(translation);

					// The chances are per frame, so the number of particles per second grows with
					// the frame rate. A snow cloud has a 20% chance and a snowflake a 5% chance.
					// Both start at the same point, with each velocity component within ±0.1.
					if (Math.random() < 0.2){
						pLivingEntity.level().addParticle(BlockFactorysBossesModParticleTypes.SNOW_CLOUD.get(),translation.x() + cameraPos.x, translation.y() + cameraPos.y,translation.z() + cameraPos.z, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2);
					}
					if (Math.random() < 0.05){
						pLivingEntity.level().addParticle(BlockFactorysBossesModParticleTypes.SNOW_FLAKE.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y,translation.z() + cameraPos.z, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2);
					}

					pPoseStack.popPose();
				}
				else if (pLivingEntity.getEntityData().get(YetiEntity.DATA_attack_phase) == 3
						&& pLivingEntity.getEntityData().get(YetiEntity.DATA_attack_animtime) > 16
						&& pLivingEntity.getEntityData().get(YetiEntity.DATA_attack_animtime) < 26){
					pPoseStack.pushPose();

					if (this.getParentModel() instanceof Modelyeti model) {
						model.translateToHand(pPoseStack);
					}

					pPoseStack.translate(0,0, 3);
					pPoseStack.mulPose(Axis.XP.rotationDegrees(90));
					pPoseStack.scale(1.0F, 1.0F, 1.0F);
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pPoseStack.last().pose().getTranslation(translation);

					if (Math.random() < 0.2){
						pLivingEntity.level().addParticle(BlockFactorysBossesModParticleTypes.SNOW_CLOUD.get(),translation.x() + cameraPos.x, translation.y() + cameraPos.y,translation.z() + cameraPos.z, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2);
					}
					if (Math.random() < 0.05){
						pLivingEntity.level().addParticle(BlockFactorysBossesModParticleTypes.SNOW_FLAKE.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y,translation.z() + cameraPos.z, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2);
					}

					pPoseStack.popPose();

					// The second point uses translateToHand2 and an offset of 2 instead of 3. It
					// reuses the cameraPos read above, since the camera does not move within this
					// call.
					pPoseStack.pushPose();

					if (this.getParentModel() instanceof Modelyeti model) {
						model.translateToHand2(pPoseStack);
					}

					pPoseStack.translate(0,0, 2);
					pPoseStack.mulPose(Axis.XP.rotationDegrees(90));
					pPoseStack.scale(1.0F, 1.0F, 1.0F);
					// A fresh vector is created here so the second read does not mix with the
					// first point's values.
					translation = new Vector3f();
					pPoseStack.last().pose().getTranslation(translation);

					if (Math.random() < 0.2){
						pLivingEntity.level().addParticle(BlockFactorysBossesModParticleTypes.SNOW_CLOUD.get(),translation.x() + cameraPos.x, translation.y() + cameraPos.y,translation.z() + cameraPos.z, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2);
					}
					if (Math.random() < 0.05){
						pLivingEntity.level().addParticle(BlockFactorysBossesModParticleTypes.SNOW_FLAKE.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y,translation.z() + cameraPos.z, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2);
					}

					pPoseStack.popPose();
				}
				else if (pLivingEntity.getEntityData().get(YetiEntity.DATA_groundsmash_animtime) == 90
				|| pLivingEntity.getEntityData().get(YetiEntity.DATA_groundsmash_animtime) == 97){
					pPoseStack.pushPose();

					if (this.getParentModel() instanceof Modelyeti model) {
						model.translateToHand2(pPoseStack);
					}

					pPoseStack.translate(0,0, 3);
					pPoseStack.mulPose(Axis.XP.rotationDegrees(90));
					pPoseStack.scale(1.0F, 1.0F, 1.0F);
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pPoseStack.last().pose().getTranslation(translation);

					if (Math.random() < 0.2){
						pLivingEntity.level().addParticle(BlockFactorysBossesModParticleTypes.SNOW_CLOUD.get(),translation.x() + cameraPos.x, translation.y() + cameraPos.y,translation.z() + cameraPos.z, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2);
					}
					if (Math.random() < 0.05){
						pLivingEntity.level().addParticle(BlockFactorysBossesModParticleTypes.SNOW_FLAKE.get(), translation.x() + cameraPos.x, translation.y() + cameraPos.y,translation.z() + cameraPos.z, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2, (0.5 - Math.random())*0.2);
					}

					pPoseStack.popPose();
				}

				// This check sits outside the else-if chain, so it can run in the same frame as
				// any branch above. It covers animtime 11 to 119 inclusive.
				if (pLivingEntity.getEntityData().get(YetiEntity.DATA_groundsmash_animtime) > 10
						&& pLivingEntity.getEntityData().get(YetiEntity.DATA_groundsmash_animtime) <= 119) {
					pPoseStack.pushPose();

					if (this.getParentModel() instanceof Modelyeti model) {
						model.translateToHead(pPoseStack);
					}

					pPoseStack.translate(0,0,0);
					pPoseStack.mulPose(Axis.XP.rotationDegrees(90));
					pPoseStack.scale(1.0F, 1.0F, 1.0F);
					Vec3 cameraPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
					Vector3f translation = new Vector3f();
					pPoseStack.last().pose().getTranslation(translation);

					// Head position in world space, used as the cinematic camera target during the ground smash.
					BlockFactorysBossesModVariables.cinematicX = translation.x() + cameraPos.x;
					BlockFactorysBossesModVariables.cinematicY = translation.y() + cameraPos.y;
					BlockFactorysBossesModVariables.cinematicZ = translation.z() + cameraPos.z;

					// This layer never clears the cinematic fields, so after the window ends they
					// keep the last head position written.
					pPoseStack.popPose();

				}
			}
		}
	}
}
