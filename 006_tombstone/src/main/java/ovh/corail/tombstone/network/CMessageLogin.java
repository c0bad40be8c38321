/*
 * Sent to the client at login with the current special event. The handler stores the event through
 * TimeHelper and then replies to the server with an SMessagePlayerPreference built from the
 * client's initial preferences, flagged true. The event travels as a short that holds its ordinal.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.helper.TimeHelper;

public record CMessageLogin(TimeHelper.SpecialEvent specialEvent) implements CustomPacketPayload {

    static final Type<CMessageLogin> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "login"));

    /**
     * Encode writes the enum ordinal as a short, and decode passes that number to
     * SpecialEvent.byId. The two sides only agree while byId resolves the same numbering that
     * ordinal produces.
     */
    static StreamCodec<ByteBuf, TimeHelper.SpecialEvent> SPECIAL_EVENT = new StreamCodec<>() {
        @Override
        public TimeHelper.SpecialEvent decode(ByteBuf buf) {
            return TimeHelper.SpecialEvent.byId(buf.readShort());
        }

        @Override
        public void encode(ByteBuf buf, TimeHelper.SpecialEvent specialEvent) {
            buf.writeShort(specialEvent.ordinal());
        }
    };

    static final StreamCodec<ByteBuf, CMessageLogin> STREAM_CODEC = StreamCodec.composite(
        SPECIAL_EVENT, CMessageLogin::specialEvent,
        CMessageLogin::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The special event is set before the preference reply is sent, so it is already stored on the
     * client by the time the reply goes out.
     */
    static void handle(CMessageLogin msg, IPayloadContext ctx) {
        TimeHelper.setSpecialEvent(msg.specialEvent);
        PacketHandler.sendToServer(new SMessagePlayerPreference(ProxyHelper.initPlayerPreference(), true));
    }
}
