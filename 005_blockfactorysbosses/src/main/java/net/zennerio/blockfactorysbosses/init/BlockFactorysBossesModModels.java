/*
 * Registers the mod's model layer definitions on the client, pairing each model class's
 * LAYER_LOCATION with the method that builds its geometry. The game calls these builders when it
 * bakes entity models, and renderers later fetch the baked parts by the same location. A renderer
 * that asks for a location not registered here fails when it is created. Nineteen layers are
 * registered, four of them from models named after items.
 */
package net.zennerio.blockfactorysbosses.init;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.zennerio.blockfactorysbosses.client.model.ModelCustomModel;
import net.zennerio.blockfactorysbosses.client.model.Modelbigskellycage;
import net.zennerio.blockfactorysbosses.client.model.Modelcage;
import net.zennerio.blockfactorysbosses.client.model.Modeldagger;
import net.zennerio.blockfactorysbosses.client.model.Modeldragon;
import net.zennerio.blockfactorysbosses.client.model.Modeldragon_guard_sword;
import net.zennerio.blockfactorysbosses.client.model.Modeldragon_phase2;
import net.zennerio.blockfactorysbosses.client.model.Modelflaming_skeleton_guard_fireball;
import net.zennerio.blockfactorysbosses.client.model.Modelflaming_skeleton_guard_sword;
import net.zennerio.blockfactorysbosses.client.model.Modelfrozen_fist;
import net.zennerio.blockfactorysbosses.client.model.Modelicespike;
import net.zennerio.blockfactorysbosses.client.model.Modelsandworm;
import net.zennerio.blockfactorysbosses.client.model.Modelsandworm_dart;
import net.zennerio.blockfactorysbosses.client.model.Modelskellycage;
import net.zennerio.blockfactorysbosses.client.model.Modelsoul_knight_wither_skeleton;
import net.zennerio.blockfactorysbosses.client.model.Modelunderworld_knight;
import net.zennerio.blockfactorysbosses.client.model.Modelunderworldcage;
import net.zennerio.blockfactorysbosses.client.model.Modelwarrior_sword;
import net.zennerio.blockfactorysbosses.client.model.Modelyeti;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class BlockFactorysBossesModModels {
	// Only method references are passed here. createBodyLayer runs later, during model baking, so
	// an error inside one appears when resources load and not at registration.
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Layers are looked up by location, so each LAYER_LOCATION must differ from every other.
		// Two models sharing one location would clash.
		event.registerLayerDefinition(Modelsandworm_dart.LAYER_LOCATION, Modelsandworm_dart::createBodyLayer);
		event.registerLayerDefinition(Modeldagger.LAYER_LOCATION, Modeldagger::createBodyLayer);
		event.registerLayerDefinition(Modelfrozen_fist.LAYER_LOCATION, Modelfrozen_fist::createBodyLayer);
		event.registerLayerDefinition(Modelwarrior_sword.LAYER_LOCATION, Modelwarrior_sword::createBodyLayer);
		event.registerLayerDefinition(Modelyeti.LAYER_LOCATION, Modelyeti::createBodyLayer);
		event.registerLayerDefinition(Modeldragon.LAYER_LOCATION, Modeldragon::createBodyLayer);
		// The two dragon models are registered as separate layers, each under its own location.
		event.registerLayerDefinition(Modeldragon_phase2.LAYER_LOCATION, Modeldragon_phase2::createBodyLayer);
		event.registerLayerDefinition(Modelunderworld_knight.LAYER_LOCATION, Modelunderworld_knight::createBodyLayer);
		event.registerLayerDefinition(Modelsandworm.LAYER_LOCATION, Modelsandworm::createBodyLayer);
		event.registerLayerDefinition(Modeldragon_guard_sword.LAYER_LOCATION, Modeldragon_guard_sword::createBodyLayer);
		event.registerLayerDefinition(Modelflaming_skeleton_guard_fireball.LAYER_LOCATION, Modelflaming_skeleton_guard_fireball::createBodyLayer);
		event.registerLayerDefinition(Modelflaming_skeleton_guard_sword.LAYER_LOCATION, Modelflaming_skeleton_guard_sword::createBodyLayer);
		event.registerLayerDefinition(Modelsoul_knight_wither_skeleton.LAYER_LOCATION, Modelsoul_knight_wither_skeleton::createBodyLayer);
		event.registerLayerDefinition(Modelcage.LAYER_LOCATION, Modelcage::createBodyLayer);
		event.registerLayerDefinition(Modelunderworldcage.LAYER_LOCATION, Modelunderworldcage::createBodyLayer);
		event.registerLayerDefinition(Modelskellycage.LAYER_LOCATION, Modelskellycage::createBodyLayer);
		event.registerLayerDefinition(Modelbigskellycage.LAYER_LOCATION, Modelbigskellycage::createBodyLayer);
		// ModelCustomModel is registered like the others; its LAYER_LOCATION decides the name it
		// is baked under.
		event.registerLayerDefinition(ModelCustomModel.LAYER_LOCATION, ModelCustomModel::createBodyLayer);
		event.registerLayerDefinition(Modelicespike.LAYER_LOCATION, Modelicespike::createBodyLayer);
	}
}
