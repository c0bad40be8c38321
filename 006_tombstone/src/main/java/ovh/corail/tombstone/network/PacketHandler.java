/*
 * Registers the mod's network payloads, each with its type, stream codec and handler, and wraps
 * NeoForge's distributor for sending them. Registration has to run in the payload-registration
 * event before anything is sent, because a payload that is not registered cannot be encoded. The
 * login handler uses sendToPlayer to push three payloads to a joining player in a fixed order.
 */
package ovh.corail.tombstone.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.CooldownHandler;
import ovh.corail.tombstone.helper.TimeHelper;

/**
 * Registers the mod's payloads, handled on the client but the two the client sends, and sends them.
 */
public final class PacketHandler {

    public static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // Every payload here shares version "1", which the two sides compare while connecting. A
        // codec change needs a new value, or sides that disagree cannot be told apart.
        PayloadRegistrar registrar = event.registrar("1");
        // These nineteen payloads go from server to client, and each handle method runs on the
        // client with the decoded record.
        registrar.playToClient(CMessageAllCooldowns.TYPE, CMessageAllCooldowns.STREAM_CODEC, CMessageAllCooldowns::handle);
        registrar.playToClient(CMessageConfig.TYPE, CMessageConfig.STREAM_CODEC, CMessageConfig::handle);
        registrar.playToClient(CMessageCooldown.TYPE, CMessageCooldown.STREAM_CODEC, CMessageCooldown::handle);
        registrar.playToClient(CMessageEffectFinished.TYPE, CMessageEffectFinished.STREAM_CODEC, CMessageEffectFinished::handle);
        registrar.playToClient(CMessageEffectStarted.TYPE, CMessageEffectStarted.STREAM_CODEC, CMessageEffectStarted::handle);
        registrar.playToClient(CMessageKnowledgeScreen.TYPE, CMessageKnowledgeScreen.STREAM_CODEC, CMessageKnowledgeScreen::handle);
        registrar.playToClient(CMessageLevelUp.TYPE, CMessageLevelUp.STREAM_CODEC, CMessageLevelUp::handle);
        registrar.playToClient(CMessagePlayerCapRemovePerk.TYPE, CMessagePlayerCapRemovePerk.STREAM_CODEC, CMessagePlayerCapRemovePerk::handle);
        registrar.playToClient(CMessagePlayerCapSetPerk.TYPE, CMessagePlayerCapSetPerk.STREAM_CODEC, CMessagePlayerCapSetPerk::handle);
        registrar.playToClient(CMessagePlayerCapSyncAlignment.TYPE, CMessagePlayerCapSyncAlignment.STREAM_CODEC, CMessagePlayerCapSyncAlignment::handle);
        registrar.playToClient(CMessagePlayerCapSyncKnowledge.TYPE, CMessagePlayerCapSyncKnowledge.STREAM_CODEC, CMessagePlayerCapSyncKnowledge::handle);
        registrar.playToClient(CMessagePlayerCapSyncPerks.TYPE, CMessagePlayerCapSyncPerks.STREAM_CODEC, CMessagePlayerCapSyncPerks::handle);
        registrar.playToClient(CMessageLogin.TYPE, CMessageLogin.STREAM_CODEC, CMessageLogin::handle);
        registrar.playToClient(CMessagePlayerProtection.TYPE, CMessagePlayerProtection.STREAM_CODEC, CMessagePlayerProtection::handle);
        registrar.playToClient(CMessagePrayer.TYPE, CMessagePrayer.STREAM_CODEC, CMessagePrayer::handle);
        registrar.playToClient(CMessageProtection.TYPE, CMessageProtection.STREAM_CODEC, CMessageProtection::handle);
        registrar.playToClient(CMessageServant.TYPE, CMessageServant.STREAM_CODEC, CMessageServant::handle);
        registrar.playToClient(CMessageSmokeColumn.TYPE, CMessageSmokeColumn.STREAM_CODEC, CMessageSmokeColumn::handle);
        registrar.playToClient(CMessageSpellCasting.TYPE, CMessageSpellCasting.STREAM_CODEC, CMessageSpellCasting::handle);
        // Only these two payloads are accepted from clients, and both handlers check the sender
        // before acting.
        registrar.playToServer(SMessageCombination.TYPE, SMessageCombination.STREAM_CODEC, SMessageCombination::handle);
        registrar.playToServer(SMessagePlayerPreference.TYPE, SMessagePlayerPreference.STREAM_CODEC, SMessagePlayerPreference::handle);
    }

    /**
     * Gives the player logging in the special event, the shared config and its cooldowns; the
     * client's reply to the login makes the server sync the rest of its state.
     */
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The logged-in event fires on the server with a server player, which is why this cast
        // holds.
        ServerPlayer player = (ServerPlayer) event.getEntity();
        sendToPlayer(new CMessageLogin(TimeHelper.getSpecialEvent()), player);
        // The config travels as two collections, boolean settings and integer settings, read from
        // the shared config when this line runs.
        sendToPlayer(new CMessageConfig(SharedConfigTombstone.getBoolConfigs(), SharedConfigTombstone.getIntConfigs()), player);
        // Only this player's cooldowns are sent, taken from the single cooldown handler instance.
        sendToPlayer(new CMessageAllCooldowns(CooldownHandler.INSTANCE.getAllCooldowns(player)), player);
    }

    /**
     * Sends the payload to that one player's connection and is used from the server.
     */
    public static void sendToPlayer(CustomPacketPayload message, ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, message);
    }

    /**
     * To every player that sees the entity, the entity itself left out.
     */
    public static void sendToAllTrackingPlayers(CustomPacketPayload message, Entity entity) {
        PacketDistributor.sendToPlayersTrackingEntity(entity, message);
    }

    /**
     * Reaches the same players as sendToAllTrackingPlayers, plus the entity itself when it is a
     * player.
     */
    public static void sendToAllTrackingPlayersAndSelf(CustomPacketPayload message, Entity entity) {
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(entity, message);
    }

    /**
     * Used on the client to send to the connected server, which handles only the two server-bound
     * payloads registered above.
     */
    public static void sendToServer(CustomPacketPayload message) {
        PacketDistributor.sendToServer(message);
    }
}
