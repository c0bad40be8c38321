/*
 * Renders the small skeleton cage mob with the skelly cage model, the skellycage texture and no
 * shadow. It follows the same pattern as the other cage renderers, where only the model, texture
 * and hurt procedure differ.
 */
package net.zennerio.blockfactorysbosses.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.zennerio.blockfactorysbosses.client.model.Modelskellycage;
import net.zennerio.blockfactorysbosses.entity.CageSkellyEntity;
import net.zennerio.blockfactorysbosses.procedures.CageSkellyIsHurtProcedure;

public class CageSkellyRenderer extends MobRenderer<CageSkellyEntity, Modelskellycage<CageSkellyEntity>> {
	public CageSkellyRenderer(EntityRendererProvider.Context context) {
		super(context, new Modelskellycage<>(context.bakeLayer(Modelskellycage.LAYER_LOCATION)), 0f);
	}

	@Override
	public ResourceLocation getTextureLocation(CageSkellyEntity entity) {
		return ResourceLocation.parse("block_factorys_bosses:textures/entities/skellycage.png");
	}

	@Override
	protected boolean isShaking(CageSkellyEntity entity) {
		double x = entity.getX();
		double y = entity.getY();
		double z = entity.getZ();
		Level world = entity.level();
		// The procedure gets only the entity; the shake is on whenever it returns true and stops
		// as soon as it returns false.
		return CageSkellyIsHurtProcedure.execute(entity);
	}
}
