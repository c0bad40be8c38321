// Stand-in for NeoForge's PacketDistributor: sends payloads between the client and its own server in one JVM; each goes through its codec, then the other side's handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class PacketDistributor {
	/** To the server, handled with the server player of the client's player's profile. */
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
		ServerPlayer player = server.getPlayerList().getPlayer(Minecraft.getInstance().player.getGameProfile().getId());
		deliver(PayloadRegistrar.SERVERBOUND, payload, server.registryAccess(), player);
		for (CustomPacketPayload other : payloads) {
			deliver(PayloadRegistrar.SERVERBOUND, other, server.registryAccess(), player);
		}
	}

	/** To the player's client, handled with the client's own player; only that player has a client here, another's payload is dropped. */
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		// Only the local client's player receives anything; NeoForge sends to any connected
		// player.
		if (Minecraft.getInstance().player != null && Minecraft.getInstance().player.getUUID().equals(player.getUUID())) {
			RegistryAccess registryAccess = player.serverLevel().getServer().registryAccess();
			deliver(PayloadRegistrar.CLIENTBOUND, payload, registryAccess, Minecraft.getInstance().player);
			for (CustomPacketPayload other : payloads) {
				deliver(PayloadRegistrar.CLIENTBOUND, other, registryAccess, Minecraft.getInstance().player);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(Map<ResourceLocation, PayloadRegistrar.Registration<?>> registrations, T payload, RegistryAccess registryAccess, Player player) {
		PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) registrations.get(payload.type().id());
		if (registration == null) {
			throw new IllegalStateException("Unknown payload " + payload.type().id());
		}
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess);
		registration.codec().encode(buffer, payload);
		registration.handler().handle(registration.codec().decode(buffer), () -> player);
	}

	/** To the players that see the entity: the other players in its level. */
	public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		// Every other player in the level, where NeoForge sends only to those tracking the entity.
		if (entity.level() instanceof ServerLevel level) {
			for (ServerPlayer player : level.players()) {
				if (player != entity) {
					sendToPlayer(player, payload, payloads);
				}
			}
		}
	}

	/** To the players that see the entity, and to the entity if it is a player. */
	public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		sendToPlayersTrackingEntity(entity, payload, payloads);
		if (entity instanceof ServerPlayer player) {
			sendToPlayer(player, payload, payloads);
		}
	}
}
