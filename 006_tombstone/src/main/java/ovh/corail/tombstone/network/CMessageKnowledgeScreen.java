/*
 * Empty signal that tells the client to open the knowledge screen through ProxyHelper. No data
 * travels with it.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.helper.ProxyHelper;

public record CMessageKnowledgeScreen() implements CustomPacketPayload {

    static final Type<CMessageKnowledgeScreen> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "knowledge_screen"));

    /**
     * A unit codec writes no bytes. Decode returns this one shared instance every time, which is
     * fine because the record has no fields.
     */
    static final StreamCodec<ByteBuf, CMessageKnowledgeScreen> STREAM_CODEC = StreamCodec.unit(new CMessageKnowledgeScreen());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The message and the context are unused; the handler's only job is to open the screen.
     */
    static void handle(CMessageKnowledgeScreen msg, IPayloadContext ctx) {
        ProxyHelper.openKnowledgeScreen();
    }
}
