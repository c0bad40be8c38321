/*
 * Draws the big skeleton cage mob with the big skelly cage model and the skellycagebig texture. A
 * shadow radius of 0 means no shadow appears, and shaking is handed to SkellyBigCageHurtProcedure
 * on every render.
 */
package net.zennerio.blockfactorysbosses.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.zennerio.blockfactorysbosses.client.model.Modelbigskellycage;
import net.zennerio.blockfactorysbosses.entity.BigCageSkellyEntity;
import net.zennerio.blockfactorysbosses.procedures.SkellyBigCageHurtProcedure;

public class BigCageSkellyRenderer extends MobRenderer<BigCageSkellyEntity, Modelbigskellycage<BigCageSkellyEntity>> {
	public BigCageSkellyRenderer(EntityRendererProvider.Context context) {
		// bakeLayer looks up the geometry registered for LAYER_LOCATION and fails if that layer
		// was never registered.
		super(context, new Modelbigskellycage<>(context.bakeLayer(Modelbigskellycage.LAYER_LOCATION)), 0f);
	}

	@Override
	public ResourceLocation getTextureLocation(BigCageSkellyEntity entity) {
		return ResourceLocation.parse("block_factorys_bosses:textures/entities/skellycagebig.png");
	}

	@Override
	protected boolean isShaking(BigCageSkellyEntity entity) {
		double x = entity.getX();
		double y = entity.getY();
		double z = entity.getZ();
		Level world = entity.level();
		return SkellyBigCageHurtProcedure.execute(entity);
	}
}
