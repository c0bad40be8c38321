/*
 * Pushes shared config values to the client as two parts: a BitSet of boolean options and a
 * varint-encoded int array of numeric options. Both parts go to
 * SharedConfigTombstone.updateConfig. The meaning of each bit and each index rests entirely on the
 * order in which the sender packed them. The record holds the values only until the handler runs.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import java.util.BitSet;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.config.SharedConfigTombstone;

public record CMessageConfig(BitSet boolConfigs, int[] intConfigs) implements CustomPacketPayload {

    static final Type<CMessageConfig> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "config"));

    /**
     * BitSet.toByteArray drops trailing zero bytes, so only the bytes up to the highest set bit
     * are sent. For example, with bits 0 and 3 set, a single byte 0x09 is written. BitSet.valueOf
     * reads any bit past the received array as false, so an all-false set becomes an empty array
     * and decodes back to all false.
     */
    static StreamCodec<ByteBuf, BitSet> BITSET = new StreamCodec<>() {
        @Override
        public BitSet decode(ByteBuf buf) {
            return BitSet.valueOf(((FriendlyByteBuf) buf).readByteArray());
        }

        @Override
        public void encode(ByteBuf buf, BitSet boolConfigs) {
            ((FriendlyByteBuf) buf).writeByteArray(boolConfigs.toByteArray());
        }
    };

    /**
     * Each int is written as a varint after a length prefix, so small values take one byte each.
     * Negative values take the full five bytes.
     */
    static StreamCodec<ByteBuf, int[]> INT_ARRAY = new StreamCodec<>() {
        @Override
        public int[] decode(ByteBuf buf) {
            return ((FriendlyByteBuf) buf).readVarIntArray();
        }

        @Override
        public void encode(ByteBuf buf, int[] intConfigs) {
            ((FriendlyByteBuf) buf).writeVarIntArray(intConfigs);
        }
    };

    /**
     * The bitset is written before the int array, and decode reads them back in that same order.
     */
    static final StreamCodec<ByteBuf, CMessageConfig> STREAM_CODEC = StreamCodec.composite(
        BITSET, CMessageConfig::boolConfigs,
        INT_ARRAY, CMessageConfig::intConfigs,
        CMessageConfig::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    static void handle(CMessageConfig msg, IPayloadContext ctx) {
        SharedConfigTombstone.updateConfig(msg.boolConfigs, msg.intConfigs);
    }
}
