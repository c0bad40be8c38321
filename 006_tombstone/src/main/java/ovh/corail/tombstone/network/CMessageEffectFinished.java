/*
 * Tells the client to remove one mob effect from the entity with a given network id. The payload
 * carries the entity id and a registry holder for the effect. The handler looks the entity up in
 * the client world and removes the effect only when the id resolves to a living entity.
 */
package ovh.corail.tombstone.network;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.helper.ProxyHelper;

public record CMessageEffectFinished(int entityId, Holder<MobEffect> effectHolder) implements CustomPacketPayload {

    static final Type<CMessageEffectFinished> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "remove_effect"));

    /**
     * The buffer type is RegistryFriendlyByteBuf because MobEffect.STREAM_CODEC writes the effect
     * holder through the registry. The entity id is written as a fixed four-byte int.
     */
    static final StreamCodec<RegistryFriendlyByteBuf, CMessageEffectFinished> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.INT, CMessageEffectFinished::entityId,
        MobEffect.STREAM_CODEC, CMessageEffectFinished::effectHolder,
        CMessageEffectFinished::new
    );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Each step stops quietly if its value is missing: there may be no client world, no entity
     * with that id, or an entity that is not a LivingEntity.
     */
    static void handle(CMessageEffectFinished msg, IPayloadContext ctx) {
        ProxyHelper.getClientWorld()
            .map(level -> level.getEntity(msg.entityId))
            .filter(LivingEntity.class::isInstance)
            .map(LivingEntity.class::cast)
            .ifPresent(entity -> entity.removeEffect(msg.effectHolder));
    }
}
