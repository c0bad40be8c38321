/*
 * Syncs the local player's knowledge value from the server. The handler writes it to the client
 * player through PlayerKnowledgeHandler.setKnowledge. The value travels as a fixed four-byte int,
 * so the full int range arrives unchanged.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.helper.ProxyHelper;

public record CMessagePlayerCapSyncKnowledge(int knowledge) implements CustomPacketPayload {

    static final Type<CMessagePlayerCapSyncKnowledge> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "player_cap_sync_knowledge"));

    /**
     * INT always writes four bytes, unlike a varint, so negative values cost no extra space.
     */
    static final StreamCodec<ByteBuf, CMessagePlayerCapSyncKnowledge> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.INT, CMessagePlayerCapSyncKnowledge::knowledge,
        CMessagePlayerCapSyncKnowledge::new
    );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Nothing happens when there is no client player; the value is not kept for later.
     */
    static void handle(CMessagePlayerCapSyncKnowledge msg, IPayloadContext ctx) {
        ProxyHelper.getClientPlayer().ifPresent(player -> PlayerKnowledgeHandler.setKnowledge(player, msg.knowledge));
    }
}
