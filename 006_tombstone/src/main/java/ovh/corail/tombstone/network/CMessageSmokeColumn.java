/*
 * Triggers a smoke column effect at a position in the client level, sent as three raw doubles.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.helper.ProxyHelper;

public record CMessageSmokeColumn(Vec3 posVec) implements CustomPacketPayload {
    static final CustomPacketPayload.Type<CMessageSmokeColumn> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "smoke_column"));
    /**
     * Writes x, y and z as 8-byte doubles in that order, 24 bytes per position. Decode must read
     * them back in the same order to rebuild the vector. Only plain ByteBuf methods are used, so
     * no FriendlyByteBuf cast is needed here.
     */
    static StreamCodec<ByteBuf, Vec3> VEC3 = new StreamCodec<>() {
        @Override
        public Vec3 decode(ByteBuf buf) {
            return new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        }

        @Override
        public void encode(ByteBuf buf, Vec3 posVec) {
            buf.writeDouble(posVec.x);
            buf.writeDouble(posVec.y);
            buf.writeDouble(posVec.z);
        }
    };
    static final StreamCodec<ByteBuf, CMessageSmokeColumn> STREAM_CODEC = StreamCodec.composite(VEC3, CMessageSmokeColumn::posVec, CMessageSmokeColumn::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    static void handle(CMessageSmokeColumn msg, IPayloadContext ctx){
        // If there is no client level, the message is dropped.
        ProxyHelper.getClientWorld().ifPresent(level -> ProxyHelper.produceSmokeColumn(level, msg.posVec));
    }
}
