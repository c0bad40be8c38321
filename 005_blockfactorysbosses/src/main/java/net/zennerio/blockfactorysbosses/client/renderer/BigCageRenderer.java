/*
 * Draws the big cage mob with the underworld cage model and one fixed texture, and casts no ground
 * shadow. The shake state is not stored here; it is asked of BigCageIsHurtProcedure each time the
 * entity is drawn.
 */
package net.zennerio.blockfactorysbosses.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.zennerio.blockfactorysbosses.client.model.Modelunderworldcage;
import net.zennerio.blockfactorysbosses.entity.BigCageEntity;
import net.zennerio.blockfactorysbosses.procedures.BigCageIsHurtProcedure;

public class BigCageRenderer extends MobRenderer<BigCageEntity, Modelunderworldcage<BigCageEntity>> {
	public BigCageRenderer(EntityRendererProvider.Context context) {
		super(context, new Modelunderworldcage<>(context.bakeLayer(Modelunderworldcage.LAYER_LOCATION)), 0f);
	}

	@Override
	public ResourceLocation getTextureLocation(BigCageEntity entity) {
		return ResourceLocation.parse("block_factorys_bosses:textures/entities/underworldcage.png");
	}

	@Override
	protected boolean isShaking(BigCageEntity entity) {
		double x = entity.getX();
		double y = entity.getY();
		double z = entity.getZ();
		Level world = entity.level();
		// When this returns true, the living-entity renderer adds its wobble to the body rotation
		// for that frame.
		return BigCageIsHurtProcedure.execute(entity);
	}
}
