/*
 * Renders the small cage mob with Modelcage, the cage texture and no shadow. Its wobble follows
 * CageIsHurtProcedure, checked afresh on each frame rather than cached.
 */
package net.zennerio.blockfactorysbosses.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.zennerio.blockfactorysbosses.client.model.Modelcage;
import net.zennerio.blockfactorysbosses.entity.CageEntity;
import net.zennerio.blockfactorysbosses.procedures.CageIsHurtProcedure;

public class CageRenderer extends MobRenderer<CageEntity, Modelcage<CageEntity>> {
	public CageRenderer(EntityRendererProvider.Context context) {
		super(context, new Modelcage<>(context.bakeLayer(Modelcage.LAYER_LOCATION)), 0f);
	}

	@Override
	public ResourceLocation getTextureLocation(CageEntity entity) {
		// ResourceLocation.parse splits this at the colon into namespace and path, and a new
		// location is built on every call.
		return ResourceLocation.parse("block_factorys_bosses:textures/entities/cage.png");
	}

	@Override
	protected boolean isShaking(CageEntity entity) {
		double x = entity.getX();
		double y = entity.getY();
		double z = entity.getZ();
		Level world = entity.level();
		return CageIsHurtProcedure.execute(entity);
	}
}
