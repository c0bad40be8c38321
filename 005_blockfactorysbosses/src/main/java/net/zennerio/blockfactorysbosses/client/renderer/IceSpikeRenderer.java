/*
 * Renders the ice spike mob with the ice spike model and no shadow, using the yeti texture rather
 * than a texture of its own. SpikeShakeProcedure decides each frame whether it shakes.
 */
package net.zennerio.blockfactorysbosses.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.zennerio.blockfactorysbosses.client.model.Modelicespike;
import net.zennerio.blockfactorysbosses.entity.IceSpikeEntity;
import net.zennerio.blockfactorysbosses.procedures.SpikeShakeProcedure;

public class IceSpikeRenderer extends MobRenderer<IceSpikeEntity, Modelicespike<IceSpikeEntity>> {
	public IceSpikeRenderer(EntityRendererProvider.Context context) {
		super(context, new Modelicespike<>(context.bakeLayer(Modelicespike.LAYER_LOCATION)), 0f);
	}

	@Override
	public ResourceLocation getTextureLocation(IceSpikeEntity entity) {
		return ResourceLocation.parse("block_factorys_bosses:textures/entities/yeti.png");
	}

	@Override
	protected boolean isShaking(IceSpikeEntity entity) {
		double x = entity.getX();
		double y = entity.getY();
		double z = entity.getZ();
		Level world = entity.level();
		// Returning true makes the base renderer wobble the spike's body rotation for this frame,
		// and false leaves it still.
		return SpikeShakeProcedure.execute(entity);
	}
}
