/*
 * Wires the mod into the loader from its constructor: it registers three config specs, then adds
 * listeners that the loader and game fire later, so none of their bodies runs while the mod is
 * constructed. Mod-bus listeners handle registry creation, registration, payloads, entity
 * attributes and common setup; game-bus listeners set up tamable types once a server has started
 * and call three helpers' clear methods when it stops.
 */
package ovh.corail.tombstone;

import org.slf4j.Logger;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.command.TombstoneCommand;
import ovh.corail.tombstone.compatibility.CompatibilityCosmeticArmor;
import ovh.corail.tombstone.compatibility.CompatibilityFirstAid;
import ovh.corail.tombstone.compatibility.SupportMods;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.gui.ScreenConfig;
import ovh.corail.tombstone.helper.PlayerPreference;
import ovh.corail.tombstone.helper.TamableType;
import ovh.corail.tombstone.helper.UpdaterHandler;
import ovh.corail.tombstone.helper.WorldHelper;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.perk.PerkRegistry;
import ovh.corail.tombstone.registry.ModEntities;
import ovh.corail.tombstone.registry.ModRegistries;

/**
 * The mod start: registries, configs, payloads and entity attributes on the mod bus, the other
 * mods' compatibility at setup, the config screen on the client, and the commands, the login sync
 * and the lifecycle calls the helpers expect on the game bus.
 */
@Mod("tombstone")
public class ModTombstone {
    public static final Logger LOGGER = LogUtils.getLogger();

    public ModTombstone(IEventBus modBus, ModContainer modContainer, Dist dist) {
        // The general settings go in as the common config, the client settings as the client
        // config, and the shared settings as the server config, which NeoForge keeps per world.
        modContainer.registerConfig(ModConfig.Type.COMMON, ConfigTombstone.GENERAL_SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, ConfigTombstone.CLIENT_SPEC);
        modContainer.registerConfig(ModConfig.Type.SERVER, SharedConfigTombstone.SHARED_SPEC);
        // NewRegistryEvent fires before RegisterEvent, so the perk registry exists by the time the
        // registration listener below runs.
        modBus.addListener(NewRegistryEvent.class, event -> event.register(PerkRegistry.PERK_REGISTRY));
        modBus.addListener(RegisterEvent.class, ModRegistries::onRegister);
        modBus.addListener(RegisterPayloadHandlersEvent.class, PacketHandler::onRegisterPayloadHandlers);
        modBus.addListener(EntityAttributeCreationEvent.class, ModEntities::onEntityAttributeCreation);
        // the version file is checked before any loot table is loaded
        modBus.addListener(FMLCommonSetupEvent.class, event -> {
            UpdaterHandler.instance.checkVersion();
            // Each compatibility hook runs only if SupportMods reports its mod as loaded; the two
            // checks are independent, so either, both or neither may run.
            if (SupportMods.COSMETIC_ARMOR.isLoaded()) {
                CompatibilityCosmeticArmor.instance.handle();
            }
            if (SupportMods.FIRST_AID.isLoaded()) {
                CompatibilityFirstAid.instance.handle();
            }
        });
        // The config screen factory is registered only on the client distribution; a dedicated
        // server never registers one.
        if (dist.isClient()) {
            modContainer.registerExtensionPoint(IConfigScreenFactory.class, (container, parent) -> new ScreenConfig(parent));
        }
        // Tamable-type setup needs a running server's overworld, so it waits for
        // ServerStartedEvent rather than running at setup.
        NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class, event -> TamableType.init(event.getServer().overworld()));
        // Paired with the init above: when the server stops, the three helpers' clear methods are
        // called.
        NeoForge.EVENT_BUS.addListener(ServerStoppedEvent.class, event -> {
            PlayerPreference.clear();
            TamableType.clear();
            WorldHelper.clear();
        });
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, TombstoneCommand::onRegisterCommands);
        // The packet handler gets each login on the game bus, while its payload handlers were
        // registered on the mod bus above.
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, PacketHandler::onPlayerLoggedIn);
    }
}
