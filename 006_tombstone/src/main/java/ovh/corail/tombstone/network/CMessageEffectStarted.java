/*
 * Tells the client to apply a mob effect instance to the entity with a given network id. The
 * instance travels as NBT through MobEffectInstance save and load. The handler looks the entity up
 * in the client world and force-adds a copy of the instance when the entity is living. A decode
 * that yields no instance falls back to a plain saturation effect instead of failing.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.helper.ProxyHelper;

public record CMessageEffectStarted(int entityId, MobEffectInstance effectInstance) implements CustomPacketPayload {

    static final Type<CMessageEffectStarted> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "effect"));

    /**
     * Encode writes the instance's saved NBT. Decode returns a default saturation instance when
     * the NBT is null or when load gives null, because Optional.map treats a null result as empty.
     * So the record always holds a non-null instance. Like the other custom codecs here, it casts
     * the buffer to FriendlyByteBuf.
     */
    static StreamCodec<ByteBuf, MobEffectInstance> EFFECT_INSTANCE = new StreamCodec<>() {
        @Override
        public MobEffectInstance decode(ByteBuf buf) {
            @Nullable CompoundTag effectInstanceTag = ((FriendlyByteBuf) buf).readNbt();
            return Optional.ofNullable(effectInstanceTag).map(MobEffectInstance::load).orElse(new MobEffectInstance(MobEffects.SATURATION));
        }

        @Override
        public void encode(ByteBuf buf, MobEffectInstance effectInstance) {
            ((FriendlyByteBuf) buf).writeNbt(effectInstance.save());
        }
    };

    /**
     * The entity id is written as a fixed four-byte int before the effect NBT.
     */
    static final StreamCodec<ByteBuf, CMessageEffectStarted> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.INT, CMessageEffectStarted::entityId,
        EFFECT_INSTANCE, CMessageEffectStarted::effectInstance,
        CMessageEffectStarted::new
    );


    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * This does nothing if there is no client world, or if the id does not resolve to a
     * LivingEntity.
     */
    static void handle(CMessageEffectStarted msg, IPayloadContext ctx) {
        ProxyHelper.getClientWorld()
            .map(level -> level.getEntity(msg.entityId))
            .filter(LivingEntity.class::isInstance)
            .map(LivingEntity.class::cast)
            .ifPresent(entity -> {
                // The entity gets a copy rather than the decoded instance, so the record's
                // instance is never the one the entity keeps and changes.
                MobEffectInstance effectInstance = new MobEffectInstance(msg.effectInstance);
                // The null argument means no source entity is given for the effect.
                entity.forceAddEffect(effectInstance, null);
            });
    }
}
