/*
 * Renders the underworld knight boss in three passes: the baked model with no shadow, a
 * full-bright glow copy gated by a display-condition procedure, and a particle layer that draws no
 * geometry. The particle layer reads the synced animation counters each frame and maps the dagger,
 * sword, body and head pivots to world coordinates by adding the camera position to the pose
 * translation. It spawns cloud, soul, dust and dot particles at set counter values. During the
 * spawn and undead cinematics it writes the body position into the shared static cinematic
 * coordinates.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.zennerio.blockfactorysbosses.client.model.Modelunderworld_knight;
import net.zennerio.blockfactorysbosses.entity.UnderworldKnightEntity;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModParticleTypes;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;
import net.zennerio.blockfactorysbosses.procedures.UnderworldKnightDisplayConditionProcedure;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class UnderworldKnightRenderer extends MobRenderer<UnderworldKnightEntity, Modelunderworld_knight<UnderworldKnightEntity>> {

    public UnderworldKnightRenderer(EntityRendererProvider.Context context) {
        // A shadow radius of 0 disables the ground shadow.
        super(context, new Modelunderworld_knight<>(context.bakeLayer(Modelunderworld_knight.LAYER_LOCATION)), 0f);
        // Layers run after the base model in the order they are added, so the particle layer runs
        // before the glow pass.
        this.addLayer(new ItemInHandLayer(this));
        // Draws the parent model a second time over the base pass, using the glow texture.
        this.addLayer(new RenderLayer<UnderworldKnightEntity, Modelunderworld_knight<UnderworldKnightEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = ResourceLocation.parse("block_factorys_bosses:textures/entities/underworld_knight_glow.png");

            @Override
            public void render(PoseStack poseStack, MultiBufferSource bufferSource, int light, UnderworldKnightEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                Level world = entity.level();
                double x = entity.getX();
                double y = entity.getY();
                double z = entity.getZ();
                // Both the procedure must return true and the entity must be visible; otherwise
                // this pass draws nothing.
                if (UnderworldKnightDisplayConditionProcedure.execute(entity) && !entity.isInvisible()) {
                    // A cutout render type discards transparent texels, so only the glowing pixels
                    // cover the base model; no-cull also draws back faces.
                    VertexConsumer vertexConsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(LAYER_TEXTURE));
                    // The packed light value FULL_BRIGHT sets both the block and sky light to 15,
                    // their maximum, and the overlay coordinates still show the red hurt tint.
                    this.getParentModel().renderToBuffer(poseStack, vertexConsumer, LightTexture.FULL_BRIGHT, LivingEntityRenderer.getOverlayCoords(entity, 0.0F));
                }
            }
        });
    }

    /**
     * The pose stack is camera-relative while entities render, so the matrix translation plus the
     * camera position gives a bone's world coordinates, letting each effect follow the animated
     * part.
     */
    @OnlyIn(Dist.CLIENT)
    public static class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
        public ItemInHandLayer(RenderLayerParent<T, M> renderer) {
            super(renderer);
        }

        @Override
        public void render(@NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            // Read once per frame and used only by the attack-window checks below.
            int attackAnimTime = entity.getEntityData().get(UnderworldKnightEntity.DATA_attack_animtime);
            int attackPhase = entity.getEntityData().get(UnderworldKnightEntity.DATA_attack_phase);
            // Skipped while paused, so frames drawn behind the pause menu neither spawn particles
            // nor move the cinematic point.
            if (!Minecraft.getInstance().isPaused()) {
                // Death counter values 1 to 3 emit one cloud at the dagger per frame, scattered up
                // to 1.25 blocks on each axis and drifting under 0.025.
                if (entity.getEntityData().get(UnderworldKnightEntity.DATA_die_animtime) > 0 && entity.getEntityData().get(UnderworldKnightEntity.DATA_die_animtime) < 4) {
                    {
                        // Every push is matched by a pop, so the bone transform does not leak into
                        // the glow layer that renders next.
                        poseStack.pushPose();
                        if (this.getParentModel() instanceof Modelunderworld_knight)
                            ((Modelunderworld_knight<?>) this.getParentModel()).translateToDagger(poseStack);
                        poseStack.translate(0.0, 0.0, 0.0);
                        // Rotation and unit scale after the dagger transform leave the matrix
                        // translation unchanged, so the sampled point is the dagger pivot.
                        poseStack.mulPose(Axis.XP.rotationDegrees(90f));
                        poseStack.scale(1f, 1f, 1f);

                        Vec3 particlePos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
                        Vector3f vec = new Vector3f();
                        poseStack.last().pose().getTranslation(vec);
                        entity.level().addParticle(ParticleTypes.CLOUD, (double) vec.x() + particlePos.x + (0.5 - Math.random()) * 2.5, (double) vec.y() + particlePos.y + (0.5 - Math.random()) * 2.5,
                                (double) vec.z() + particlePos.z + (0.5 - Math.random()) * 2.5, (0.5 - Math.random()) * 0.05, (0.5 - Math.random()) * 0.05, (0.5 - Math.random()) * 0.05);
                        poseStack.popPose();
                    }
                }
                // The cinematic point follows the body while the spawn counter is 1 to 236 or the
                // undead counter is 1 to 80; this class never clears it afterwards.
                if ((entity.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) > 0 && entity.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) <= 236) || (entity.getEntityData().get(UnderworldKnightEntity.DATA_undead_cinematic) > 0 && entity.getEntityData().get(UnderworldKnightEntity.DATA_undead_cinematic) <= 80)) {
                    poseStack.pushPose();
                    if (this.getParentModel() instanceof Modelunderworld_knight)
                        ((Modelunderworld_knight<?>) this.getParentModel()).translateToBody(poseStack);
                    poseStack.translate(0.0f, 0.0f, 0.0f);
                    poseStack.mulPose(Axis.XP.rotationDegrees(90f));
                    poseStack.scale(1.0f, 1.0f, 1.0f);
                    Vec3 particlePos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
                    Vector3f vec = new Vector3f();
                    poseStack.last().pose().getTranslation(vec);
                    // The fields are static, so the knight rendered last in a frame decides the
                    // value.
                    BlockFactorysBossesModVariables.cinematicX = (double) vec.x() + particlePos.x;
                    BlockFactorysBossesModVariables.cinematicY = (double) vec.y() + particlePos.y;
                    BlockFactorysBossesModVariables.cinematicZ = (double) vec.z() + particlePos.z;
                    poseStack.popPose();
                    // The burst repeats on each frame rendered while the counter reads 61, so its
                    // size grows with frame rate. Soul clouds get horizontal speeds up to 0.9 per
                    // axis and dust up to 0.8, and both rise at 0 to 0.4.
                    if (entity.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) == 61) {
                        {
                            poseStack.pushPose();
                            if (this.getParentModel() instanceof Modelunderworld_knight)
                                ((Modelunderworld_knight<?>) this.getParentModel()).translateToBody(poseStack);
                            poseStack.translate(0.0, 0.0, 0.0);
                            poseStack.mulPose(Axis.XP.rotationDegrees(90f));
                            poseStack.scale(1f, 1f, 1f);

                            particlePos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
                            vec = new Vector3f();
                            poseStack.last().pose().getTranslation(vec);
                            entity.level().addParticle(BlockFactorysBossesModParticleTypes.SOUL_CLOUD.get(), (double) vec.x() + particlePos.x, (double) vec.y() + particlePos.y, (double) vec.z() + particlePos.z, (0.5 - Math.random()) * 1.8, Math.random() * 0.4, (0.5 - Math.random()) * 1.8);
                            entity.level().addParticle(BlockFactorysBossesModParticleTypes.BLACK_FALLING_DUST.get(), (double) vec.x() + particlePos.x, (double) vec.y() + particlePos.y, (double) vec.z() + particlePos.z, (0.5 - Math.random()) * 1.6, Math.random() * 0.4, (0.5 - Math.random()) * 1.6);
                            poseStack.popPose();
                        }
                    }
                }
                // Only attack phases 0 and 1 have particle windows; any other phase emits nothing
                // here.
                if (attackPhase == 0 || attackPhase == 1) {
                    // Bounds are exclusive, so each dagger window covers two counter values: phase
                    // 0 emits at 120-121, 74-75 and 56-57, and phase 1 at 51-52 and 24-25.
                    if ((attackPhase == 0 && ((attackAnimTime > 119 && attackAnimTime < 122) || (attackAnimTime > 73 && attackAnimTime < 76) || (attackAnimTime > 55 && attackAnimTime < 58)))
                            || (attackPhase == 1 && ((attackAnimTime > 50 && attackAnimTime < 53) || (attackAnimTime > 23 && attackAnimTime < 26)))) {
                        {
                            poseStack.pushPose();
                            if (this.getParentModel() instanceof Modelunderworld_knight)
                                ((Modelunderworld_knight<?>) this.getParentModel()).translateToDagger(poseStack);
                            poseStack.translate(0.0, 0.0, 0.0);
                            poseStack.mulPose(Axis.XP.rotationDegrees(90f));
                            poseStack.scale(1f, 1f, 1f);

                            Vec3 particlePos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
                            Vector3f vec = new Vector3f();
                            poseStack.last().pose().getTranslation(vec);
                            // Magical dots start at the dagger pivot and drift up to 0.2 per axis.
                            entity.level().addParticle(BlockFactorysBossesModParticleTypes.MAGICAL_DOT.get(), (double) vec.x() + particlePos.x, (double) vec.y() + particlePos.y, (double) vec.z() + particlePos.z,
                                    (0.5 - Math.random()) * 0.4, (0.5 - Math.random()) * 0.4, (0.5 - Math.random()) * 0.4);
                            poseStack.popPose();
                        }
                    } else if ((attackPhase == 0 && ((attackAnimTime > 106 && attackAnimTime < 108) || (attackAnimTime > 92 && attackAnimTime < 94) || (attackAnimTime > 60 && attackAnimTime < 62))) || (attackPhase == 1 && ((attackAnimTime > 110 && attackAnimTime < 113) || (attackAnimTime > 69 && attackAnimTime < 72) || (attackAnimTime > 30 && attackAnimTime < 33)))) {
                        {
                            // Sword windows: phase 0 at 107, 93 and 61 (each a single value,
                            // because 106 < t < 108 holds only for 107), and phase 1 at 111-112,
                            // 70-71 and 31-32. None overlaps a dagger window, so the else branch
                            // never hides one.
                            poseStack.pushPose();
                            if (this.getParentModel() instanceof Modelunderworld_knight)
                                ((Modelunderworld_knight<?>) this.getParentModel()).translateToSword(poseStack);
                            poseStack.translate(0.0, 0.0, 0.0);
                            poseStack.mulPose(Axis.XP.rotationDegrees(90f));
                            poseStack.scale(1f, 1f, 1f);

                            Vec3 particlePos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
                            Vector3f vec = new Vector3f();
                            poseStack.last().pose().getTranslation(vec);
                            entity.level().addParticle(BlockFactorysBossesModParticleTypes.MAGICAL_DOT.get(), (double) vec.x() + particlePos.x, (double) vec.y() + particlePos.y, (double) vec.z() + particlePos.z,
                                    (0.5 - Math.random()) * 0.4, (0.5 - Math.random()) * 0.4, (0.5 - Math.random()) * 0.4);
                            poseStack.popPose();
                        }
                    }
                }
                // Any boss phase from 0 upward keeps ambient soul smoke coming from the body and
                // head.
                if (entity.getEntityData().get(UnderworldKnightEntity.DATA_boss_phase) > -1) {
                    {
                        poseStack.pushPose();
                        if (this.getParentModel() instanceof Modelunderworld_knight)
                            ((Modelunderworld_knight<?>) this.getParentModel()).translateToBody(poseStack);
                        poseStack.translate(0.0, 0.0, 0.0);
                        poseStack.mulPose(Axis.XP.rotationDegrees(90f));
                        poseStack.scale(1f, 1f, 1f);

                        // The pose work runs every frame even when the random roll below emits
                        // nothing.
                        Vec3 particlePos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
                        Vector3f vec = new Vector3f();
                        poseStack.last().pose().getTranslation(vec);
                        // The chance is 0.5% per frame. At 60 frames per second that averages 0.3
                        // body puffs a second, and the head's 0.25% gives about 0.15.
                        if (Math.random() < 0.005) {
                            entity.level().addParticle(BlockFactorysBossesModParticleTypes.SOUL_SMOKE.get(), (double) vec.x() + particlePos.x, (double) vec.y() + particlePos.y, (double) vec.z() + particlePos.z,
                                    (0.5 - Math.random()) * 1.8, (0.5 - Math.random()) * 1.8, (0.5 - Math.random()) * 1.8);
                        }
                        poseStack.popPose();
                    }
                    {
                        poseStack.pushPose();
                        if (this.getParentModel() instanceof Modelunderworld_knight)
                            ((Modelunderworld_knight<?>) this.getParentModel()).translateToHead(poseStack);
                        poseStack.translate(0.0, 0.0, 0.0);
                        poseStack.mulPose(Axis.XP.rotationDegrees(90f));
                        poseStack.scale(1f, 1f, 1f);

                        Vec3 particlePos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
                        Vector3f vec = new Vector3f();
                        poseStack.last().pose().getTranslation(vec);
                        if (Math.random() < 0.0025) {
                            entity.level().addParticle(BlockFactorysBossesModParticleTypes.SOUL_SMOKE.get(), (double) vec.x() + particlePos.x, (double) vec.y() + particlePos.y, (double) vec.z() + particlePos.z,
                                    (0.5 - Math.random()) * 1.8, (0.5 - Math.random()) * 1.8, (0.5 - Math.random()) * 1.8);
                        }
                        poseStack.popPose();
                    }
                }
            }
        }
    }

    @Override
    public ResourceLocation getTextureLocation(UnderworldKnightEntity entity) {
        // The same texture is returned for every entity; the glow pass adds the second texture on
        // top.
        return ResourceLocation.parse("block_factorys_bosses:textures/entities/underworld_knight.png");
    }
}
