/*
 * Entry point of the block_factorys_bosses mod. The constructor attaches the sound, block, item,
 * entity, particle and attribute registers and the player-variable attachment types to the mod
 * event bus, and registers the common config. It also adds a listener that declares the mod's two
 * network payloads: a dodge roll message sent to the server and a player variables sync message
 * sent to clients.
 */
package net.zennerio.blockfactorysbosses;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.zennerio.blockfactorysbosses.configuration.ConfigFileConfiguration;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModAttributes;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModBlocks;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModEntities;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModItems;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModParticleTypes;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModSounds;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;
import net.zennerio.blockfactorysbosses.network.DodgeRollMessage;

@Mod("block_factorys_bosses")
public class BlockFactorysBossesMod {
	public static final String MODID = "block_factorys_bosses";

	public BlockFactorysBossesMod(IEventBus modEventBus, ModContainer modContainer) {
		// The listener runs only when NeoForge fires the payload registration event, which comes
		// after this constructor.
		modEventBus.addListener(this::registerNetworking);
		BlockFactorysBossesModSounds.REGISTRY.register(modEventBus);
		BlockFactorysBossesModBlocks.REGISTRY.register(modEventBus);
		BlockFactorysBossesModItems.REGISTRY.register(modEventBus);
		BlockFactorysBossesModEntities.REGISTRY.register(modEventBus);
		BlockFactorysBossesModParticleTypes.REGISTRY.register(modEventBus);
		BlockFactorysBossesModAttributes.REGISTRY.register(modEventBus);
		BlockFactorysBossesModVariables.ATTACHMENT_TYPES.register(modEventBus);
		// Registers the COMMON config from ConfigFileConfiguration.SPEC, so both client and server
		// load it.
		modContainer.registerConfig(ModConfig.Type.COMMON, ConfigFileConfiguration.SPEC);
	}

	private void registerNetworking(RegisterPayloadHandlersEvent event) {
		// Network version 1. Client and server must register the same version for these payloads
		// to be exchanged.
		final PayloadRegistrar registrar = event.registrar("1");
		// Each payload is declared with its type, the codec that writes and reads it, and the
		// handler that runs on receipt.
		registrar.playToServer(DodgeRollMessage.TYPE, DodgeRollMessage.STREAM_CODEC, DodgeRollMessage::handleData);
		registrar.playToClient(BlockFactorysBossesModVariables.PlayerVariablesSyncMessage.TYPE, BlockFactorysBossesModVariables.PlayerVariablesSyncMessage.STREAM_CODEC,
				BlockFactorysBossesModVariables.PlayerVariablesSyncMessage::handleData);
	}
}
