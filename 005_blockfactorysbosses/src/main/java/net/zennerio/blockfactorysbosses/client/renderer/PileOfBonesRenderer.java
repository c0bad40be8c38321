/*
 * Renders the pile of bones entity with ModelCustomModel and a fixed skeleton texture, casting no
 * shadow. Whether the model shakes is decided on each frame by
 * PileOfBonesIsEntityModelShakingProcedure.
 */
package net.zennerio.blockfactorysbosses.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zennerio.blockfactorysbosses.client.model.ModelCustomModel;
import net.zennerio.blockfactorysbosses.entity.PileOfBonesEntity;
import net.zennerio.blockfactorysbosses.procedures.PileOfBonesIsEntityModelShakingProcedure;

public class PileOfBonesRenderer extends MobRenderer<PileOfBonesEntity, ModelCustomModel<PileOfBonesEntity>> {
	public PileOfBonesRenderer(EntityRendererProvider.Context context) {
		super(context, new ModelCustomModel<PileOfBonesEntity>(context.bakeLayer(ModelCustomModel.LAYER_LOCATION)), 0f);
	}

	@Override
	public ResourceLocation getTextureLocation(PileOfBonesEntity entity) {
		return ResourceLocation.parse("block_factorys_bosses:textures/entities/skeleton.png");
	}

	@Override
	protected boolean isShaking(PileOfBonesEntity entity) {
		entity.level();
		entity.getX();
		entity.getY();
		entity.getZ();
		return PileOfBonesIsEntityModelShakingProcedure.execute(entity);
	}
}
