/*
 * Draws spectral wolves, and players with ghostly shape or unstable intangibility, as a tinted,
 * translucent, full-bright model in place of the normal one. It also poses the arms of entities
 * that are casting a spell. The render head hook stores the entity and, in the tinted cases, the
 * pose stack, buffer source and colour. The render-type hook runs later in the same render call:
 * it reads that state, draws the model itself and returns null so the regular draw is skipped. The
 * fields only carry state between the two hooks of one call.
 */
package ovh.corail.tombstone.mixin;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ovh.corail.tombstone.capability.SpellCasterHandler;
import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModEntities;

@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin<T extends LivingEntity, M extends EntityModel<T>> implements RenderLayerParent<T, M> {
    @Shadow
    M model;
    /**
     * Set at the start of each render and cleared once the render type is stored, so it never
     * refers to an entity from an earlier call.
     */
    private T entity;
    private PoseStack poseStack;
    private MultiBufferSource bufferSource;
    /**
     * Tint colour and alpha as values from 0 to 1, read only while poseStack is non-null.
     */
    private float r, g, b, a;

    @Inject(method = "render", at = @At(value = "HEAD"))
    private void render(T entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, CallbackInfo callbackInfo) {
        // The entity is kept for every render, but the pose stack only for spectral wolves and
        // ghostly players. A non-null poseStack is what marks a tinted draw, so a stale one from
        // an earlier entity that was not drawn is cleared first.
        entity = entityIn;
        poseStack = null;
        bufferSource = null;
        if (entityIn.getType() == ModEntities.spectral_wolf) {
            poseStack = matrixStackIn;
            bufferSource = bufferIn;
            r = 0.20F;
            g = 1.0F;
            b = 1.0F;
            a = 0.5F;
        } else if (entityIn.getType() == EntityType.PLAYER && (entityIn.hasEffect(ModEffects.ghostly_shape) || EffectHelper.isUnstableIntangibilityActive(entityIn))) {
            poseStack = matrixStackIn;
            bufferSource = bufferIn;
            r = 0.5F;
            g = 1.0F;
            b = 1.0F;
            a = 0.3F;
        }
    }

    /**
     * Runs when the first RenderType local is stored. A null input means vanilla chose no render
     * type, and then nothing is drawn here either.
     */
    @Nullable
    @ModifyVariable(method = "render", at = @At("STORE"), ordinal = 0)
    private RenderType renderType(@Nullable RenderType input) {
        if (entity != null) {
            if (SpellCasterHandler.hasCapability(entity)) {
                if (SpellCasterHandler.isCasting(entity)) {
                    // Casting pose: the arms are set at x = -5 and 5 with z zero and raised
                    // sideways by three quarters of pi. A cosine swing of up to 0.25 radians runs
                    // around the x axis.
                    if (model instanceof HumanoidModel<?>) {
                        HumanoidModel<?> humanoidModel = (HumanoidModel<?>) model;
                        humanoidModel.rightArm.z = 0F;
                        humanoidModel.rightArm.x = -5F;
                        humanoidModel.leftArm.z = 0F;
                        humanoidModel.leftArm.x = 5F;
                        // The swing phase is the tick count plus the level's tick rate. With the
                        // default rate of 20, an entity at tick 100 uses 120.
                        float pTicks = entity.tickCount + Minecraft.getInstance().level.tickRateManager().tickrate();
                        humanoidModel.rightArm.xRot = Mth.cos(pTicks * 0.6662F) * 0.25F;
                        humanoidModel.leftArm.xRot = Mth.cos(pTicks * 0.6662F) * 0.25F;
                        humanoidModel.rightArm.zRot = (float)Math.PI * 0.75F;
                        humanoidModel.leftArm.zRot = -(float)Math.PI * 0.75F;
                        humanoidModel.rightArm.yRot = 0F;
                        humanoidModel.leftArm.yRot = 0F;
                    }
                }
            }
            // draw the translucent model and skip the regular render
            if (input != null && poseStack != null) {
                // Full-bright light keeps world lighting off the tint. The colour is packed from
                // the fields in alpha, red, green, blue order.
                model.renderToBuffer(poseStack, bufferSource.getBuffer(input),
                        LightTexture.FULL_BRIGHT,
                        LivingEntityRenderer.getOverlayCoords(entity, 0F),
                        Helper.convertColorToInt(a, r, g, b));
                poseStack = null;
                bufferSource = null;
                entity = null;
                return null;
            }
            // Cleared even when nothing was drawn, so a later store without a preceding render
            // head cannot reuse this entity.
            entity = null;
        }
        return input;
    }
}
