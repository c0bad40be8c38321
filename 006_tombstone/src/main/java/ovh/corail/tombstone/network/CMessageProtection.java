/*
 * Sets the protection state of a living entity in the client level, found by its entity id, from a
 * boolean flag.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.capability.ProtectedEntityHandler;
import ovh.corail.tombstone.helper.ProxyHelper;

public record CMessageProtection(int entityId, boolean active) implements CustomPacketPayload {
    static final CustomPacketPayload.Type<CMessageProtection> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "protection"));
    static final StreamCodec<ByteBuf, CMessageProtection> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.INT, CMessageProtection::entityId, ByteBufCodecs.BOOL, CMessageProtection::active, CMessageProtection::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    static void handle(CMessageProtection msg, IPayloadContext ctx) {
        // Any step of this chain can empty the Optional: no client level, no entity with that id,
        // an entity that is not living, or one without the capability. In each of these cases
        // apply is skipped.
        ProxyHelper.getClientWorld().map(level -> level.getEntity(msg.entityId)).filter(LivingEntity.class::isInstance).map(LivingEntity.class::cast).filter(ProtectedEntityHandler::hasCapability).ifPresent(entity -> ProtectedEntityHandler.apply(entity, msg.active));
    }
}
