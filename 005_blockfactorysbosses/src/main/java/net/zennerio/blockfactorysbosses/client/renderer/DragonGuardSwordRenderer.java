/*
 * Draws the dragon guard sword mob with its own model and the dragon_guard texture, with a shadow
 * of radius 0.5 under it. It has no glow layer and no shake override, so both follow the base mob
 * renderer.
 */
package net.zennerio.blockfactorysbosses.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zennerio.blockfactorysbosses.client.model.Modeldragon_guard_sword;
import net.zennerio.blockfactorysbosses.entity.DragonGuardSwordEntity;

public class DragonGuardSwordRenderer extends MobRenderer<DragonGuardSwordEntity, Modeldragon_guard_sword<DragonGuardSwordEntity>> {
	public DragonGuardSwordRenderer(EntityRendererProvider.Context context) {
		super(context, new Modeldragon_guard_sword<>(context.bakeLayer(Modeldragon_guard_sword.LAYER_LOCATION)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(DragonGuardSwordEntity entity) {
		return ResourceLocation.parse("block_factorys_bosses:textures/entities/dragon_guard.png");
	}
}
