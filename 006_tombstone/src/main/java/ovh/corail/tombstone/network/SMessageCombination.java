/*
 * Carries one combine type from client to server. The handler fires the combine-in-inventory
 * trigger for either type, and adds the smoke-ball trigger for that type.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.registry.ModTriggers;

/**
 * Sent by a client in creative that combined items in its inventory itself, so the server awards
 * the combination.
 */
public record SMessageCombination(CombineType combineType) implements CustomPacketPayload {
    static final Type<SMessageCombination> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "combination"));
    /**
     * The type goes as a single byte holding its ordinal, and decoding masks that byte to 0–255
     * before indexing values(). So COLOR_SMOKE_BALL travels as 1, and reordering the constants
     * changes what each byte means.
     */
    static final StreamCodec<ByteBuf, SMessageCombination> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.BYTE, msg -> (byte) msg.combineType.ordinal(),
        id -> new SMessageCombination(CombineType.values()[id & 0xFF])
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    static void handle(SMessageCombination msg, IPayloadContext ctx) {
        // Nothing runs unless the context player passes the server-player check.
        if (EntityHelper.isValidServerPlayer(ctx.player())) {
            ServerPlayer player = (ServerPlayer) ctx.player();
            ModTriggers.combine_in_inventory.trigger(player);
            if (msg.combineType == CombineType.COLOR_SMOKE_BALL) {
                ModTriggers.color_smoke_ball.trigger(player);
            }
        }
    }

    public enum CombineType {
        COMBINE_IN_INVENTORY, COLOR_SMOKE_BALL
    }
}
