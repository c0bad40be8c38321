/*
 * Renders the soul knight wither skeleton with its baked model, a ground shadow of radius 0.5 and
 * one fixed sword texture for every entity; no layers are added, so only the base model is drawn.
 */
package net.zennerio.blockfactorysbosses.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zennerio.blockfactorysbosses.client.model.Modelsoul_knight_wither_skeleton;
import net.zennerio.blockfactorysbosses.entity.SoulKnightWitherSkeletonEntity;

public class SoulKnightWitherSkeletonRenderer extends MobRenderer<SoulKnightWitherSkeletonEntity, Modelsoul_knight_wither_skeleton<SoulKnightWitherSkeletonEntity>> {
    public SoulKnightWitherSkeletonRenderer(EntityRendererProvider.Context context) {
        // The last argument, 0.5f, is the shadow radius in blocks.
        super(context, new Modelsoul_knight_wither_skeleton<>(context.bakeLayer(Modelsoul_knight_wither_skeleton.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(SoulKnightWitherSkeletonEntity entity) {
        return ResourceLocation.parse("block_factorys_bosses:textures/entities/soul_knight_wither_skeleton_sword.png");
    }
}
