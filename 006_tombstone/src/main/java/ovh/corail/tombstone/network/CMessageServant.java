/*
 * Assigns an owner UUID to an entity in the client level. The isServant flag picks the kind of
 * ownership: true sets the servant-undead owner and false sets the friendly-animal owner. Each
 * owner is written only when the entity has the matching capability.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.capability.FriendlyAnimalHandler;
import ovh.corail.tombstone.capability.ServantUndeadHandler;
import ovh.corail.tombstone.helper.ProxyHelper;

public record CMessageServant(int entityId, UUID uuid, boolean isServant) implements CustomPacketPayload {
    static final CustomPacketPayload.Type<CMessageServant> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "servant"));
    /**
     * Reads and writes the UUID through FriendlyByteBuf, so the buffer passed in must be of that
     * type.
     */
    static StreamCodec<ByteBuf, UUID> UUID = new StreamCodec<>() {
        @Override
        public UUID decode(ByteBuf buf) {
            return ((FriendlyByteBuf)buf).readUUID();
        }

        @Override
        public void encode(ByteBuf buf, UUID uuid) {
            ((FriendlyByteBuf)buf).writeUUID(uuid);
        }
    };
    /**
     * The wire order is entity id, then owner UUID, then the flag. Decoding reads them back in the
     * same order.
     */
    static final StreamCodec<ByteBuf, CMessageServant> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.INT, CMessageServant::entityId,
        CMessageServant.UUID, CMessageServant::uuid,
        ByteBufCodecs.BOOL, CMessageServant::isServant,
        CMessageServant::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    static void handle(CMessageServant msg, IPayloadContext ctx) {
        ProxyHelper.getClientWorld().map(level -> level.getEntity(msg.entityId)).ifPresent(entity -> {
            // When isServant is true, an entity without the servant capability is left unchanged.
            // The friendly-animal branch is not tried as a fallback.
            if (msg.isServant) {
                if (ServantUndeadHandler.hasCapability(entity)) {
                    ServantUndeadHandler.setOwnerId(entity, msg.uuid);
                }
            } else if (FriendlyAnimalHandler.hasCapability(entity)) {
                FriendlyAnimalHandler.setOwnerId(entity, msg.uuid);
            }
        });
    }
}
