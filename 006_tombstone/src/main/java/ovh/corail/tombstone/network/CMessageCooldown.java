/*
 * Tells the client about one cooldown: which cooldown type it is, and a world time for it. The
 * handler forwards both to CooldownHandler.updateClientCooldown. The type is sent as a one-byte
 * enum ordinal and the time as a variable-length long.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.api.cooldown.CooldownType;
import ovh.corail.tombstone.helper.CooldownHandler;

public record CMessageCooldown(CooldownType cooldownType, long worldTime) implements CustomPacketPayload {

    static final Type<CMessageCooldown> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "cooldown"));

    /**
     * Encode writes the ordinal as one byte. Decode masks it with 0xff so the signed byte becomes
     * 0 to 255 before it indexes values(). For example, ordinal 200 goes out as byte -56 and comes
     * back as 200. Both sides need the same enum order, with fewer than 256 constants.
     */
    static StreamCodec<ByteBuf, CooldownType> COOLDOWN_TYPE = new StreamCodec<>() {
        @Override
        public CooldownType decode(ByteBuf buf) {
            return CooldownType.values()[buf.readByte() & 0xff];
        }

        @Override
        public void encode(ByteBuf buf, CooldownType cooldownType) {
            buf.writeByte(cooldownType.ordinal());
        }
    };

    /**
     * VAR_LONG keeps small time values short on the wire, while still carrying the full long
     * range.
     */
    static final StreamCodec<ByteBuf, CMessageCooldown> STREAM_CODEC = StreamCodec.composite(
        COOLDOWN_TYPE, CMessageCooldown::cooldownType,
        ByteBufCodecs.VAR_LONG, CMessageCooldown::worldTime,
        CMessageCooldown::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    static void handle(CMessageCooldown msg, IPayloadContext ctx) {
        CooldownHandler.INSTANCE.updateClientCooldown(msg.cooldownType, msg.worldTime);
    }
}
