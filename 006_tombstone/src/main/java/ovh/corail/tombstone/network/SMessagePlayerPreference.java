/*
 * Moves a PlayerPreference and a login flag from client to server through a hand-written codec.
 * The handler stores the preference for the sender, and only a message with the login flag also
 * triggers the capability sync.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.PlayerPreference;

/**
 * The client's preferences, kept by the server for the player; sent in reply to the login, the
 * server then gives the player its state.
 */
public record SMessagePlayerPreference(PlayerPreference playerPreference, boolean isLogin) implements CustomPacketPayload {
    static final Type<SMessagePlayerPreference> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "player_preference"));
    static final StreamCodec<ByteBuf, SMessagePlayerPreference> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SMessagePlayerPreference decode(ByteBuf buf) {
            // Arguments are evaluated left to right, so the preference bytes are read before the
            // trailing boolean, in the same order encode writes them.
            return new SMessagePlayerPreference(PlayerPreference.fromBytes(buf), buf.readBoolean());
        }

        @Override
        public void encode(ByteBuf buf, SMessagePlayerPreference msg) {
            PlayerPreference.toBytes(msg.playerPreference, buf);
            buf.writeBoolean(msg.isLogin);
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    static void handle(SMessagePlayerPreference msg, IPayloadContext ctx) {
        // Neither storing nor syncing happens unless the context player passes the server-player
        // check.
        if (EntityHelper.isValidServerPlayer(ctx.player())) {
            ServerPlayer player = (ServerPlayer) ctx.player();
            PlayerPreference.set(player, msg.playerPreference);
            // A message with the flag false only updates the stored preference.
            if (msg.isLogin) {
                EntityHelper.syncPlayerCapability(player);
            }
        }
    }
}
