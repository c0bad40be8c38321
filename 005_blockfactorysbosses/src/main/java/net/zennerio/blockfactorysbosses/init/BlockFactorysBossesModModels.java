package net.zennerio.blockfactorysbosses.init;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.zennerio.blockfactorysbosses.client.model.Modeldagger;
import net.zennerio.blockfactorysbosses.client.model.Modelfrozen_fist;
import net.zennerio.blockfactorysbosses.client.model.Modelsandworm_dart;
import net.zennerio.blockfactorysbosses.client.model.Modelwarrior_sword;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class BlockFactorysBossesModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelsandworm_dart.LAYER_LOCATION, Modelsandworm_dart::createBodyLayer);
		event.registerLayerDefinition(Modeldagger.LAYER_LOCATION, Modeldagger::createBodyLayer);
		event.registerLayerDefinition(Modelfrozen_fist.LAYER_LOCATION, Modelfrozen_fist::createBodyLayer);
		event.registerLayerDefinition(Modelwarrior_sword.LAYER_LOCATION, Modelwarrior_sword::createBodyLayer);
	}
}
