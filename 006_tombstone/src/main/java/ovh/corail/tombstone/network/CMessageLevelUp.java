/*
 * Tells the client how many levels were earned, and the handler passes that number to
 * ClientEventHandler.showEarnedLevel. The count travels as a single byte.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.event.ClientEventHandler;

public record CMessageLevelUp(int earnedLevel) implements CustomPacketPayload {

    static final Type<CMessageLevelUp> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "level_up"));

    /**
     * Only the low eight bits are sent, because the value is masked with 0xff and cast to a byte.
     * Decode widens the Byte back with intValue. Values from 0 to 127 arrive unchanged.
     */
    static final StreamCodec<ByteBuf, CMessageLevelUp> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.BYTE, (CMessageLevelUp msg) -> (byte) (msg.earnedLevel & 0xff),
        earnedLevel -> new CMessageLevelUp(earnedLevel.intValue())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    static void handle(CMessageLevelUp msg, IPayloadContext ctx) {
        ClientEventHandler.showEarnedLevel(msg.earnedLevel);
    }
}
