/*
 * Tells the local client player whether its protection is on or off, sent as a single boolean. The
 * handler applies the flag only when a client player exists and has the protected-entity
 * capability. Otherwise the message is dropped without effect.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.capability.ProtectedEntityHandler;
import ovh.corail.tombstone.helper.ProxyHelper;

public record CMessagePlayerProtection(boolean active) implements CustomPacketPayload {
    static final CustomPacketPayload.Type<CMessagePlayerProtection> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "player_protection"));
    static final StreamCodec<ByteBuf, CMessagePlayerProtection> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.BOOL, CMessagePlayerProtection::active, CMessagePlayerProtection::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    static void handle(CMessagePlayerProtection msg, IPayloadContext ctx) {
        // Filtering on hasCapability first means apply is never reached for a player without the
        // capability.
        ProxyHelper.getClientPlayer().filter(ProtectedEntityHandler::hasCapability).ifPresent(player -> ProtectedEntityHandler.apply(player, msg.active));
    }
}
