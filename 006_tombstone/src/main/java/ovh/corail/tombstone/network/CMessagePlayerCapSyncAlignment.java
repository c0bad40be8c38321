/*
 * Syncs the local player's alignment value from the server. The handler writes it to the client
 * player through PlayerAlignmentHandler.setAlignment. The value travels as a two-byte short.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.helper.ProxyHelper;

public record CMessagePlayerCapSyncAlignment(int alignment) implements CustomPacketPayload {

    static final Type<CMessagePlayerCapSyncAlignment> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "player_cap_sync_alignment"));

    /**
     * The int is cast to a short, so only its low 16 bits are sent. Values from -32768 to 32767
     * round-trip exactly. Anything outside that range wraps: for example, 40000 arrives as -25536.
     */
    static final StreamCodec<ByteBuf, CMessagePlayerCapSyncAlignment> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.SHORT, msg -> (short)msg.alignment,
        alignment -> new CMessagePlayerCapSyncAlignment(alignment.intValue())
    );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * If there is no client player, the value is dropped.
     */
    static void handle(CMessagePlayerCapSyncAlignment msg, IPayloadContext ctx) {
        ProxyHelper.getClientPlayer().ifPresent(player -> PlayerAlignmentHandler.setAlignment(player, msg.alignment));
    }
}
