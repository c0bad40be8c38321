/*
 * Starts the client-side prayer visuals on a target entity. The message names the target by entity
 * id and the praying player by UUID, and also carries a prayer type and a duration. The handler
 * looks both up in the client level and marks the target's persistent data with the prayer UUID.
 * It then adds the prayer effect for the given duration and starts particles. Nothing happens if
 * the level, the player or a living target is missing, or if the target is already marked.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModItems;

public record CMessagePrayer(int entityId, UUID prayerUUID, int prayType, int leftTime) implements CustomPacketPayload {
    static final CustomPacketPayload.Type<CMessagePrayer> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "prayer"));
    /**
     * Casts the buffer to FriendlyByteBuf to reuse its UUID read and write, so the buffer must be
     * of that type.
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
    static final StreamCodec<ByteBuf, CMessagePrayer> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.INT, CMessagePrayer::entityId,
        CMessagePrayer.UUID, CMessagePrayer::prayerUUID,
        ByteBufCodecs.SHORT, (CMessagePrayer cMessagePrayer) -> (short) cMessagePrayer.prayType(),
        ByteBufCodecs.INT, CMessagePrayer::leftTime,
        (Integer entityId, UUID prayerUUID, Short prayType, Integer leftTime) -> new CMessagePrayer(entityId, prayerUUID, prayType, leftTime)
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    static void handle(CMessagePrayer msg, IPayloadContext ctx) {
        Level level = ProxyHelper.getClientWorld().orElse(null);
        if (level != null) {
            Player prayer = level.getPlayerByUUID(msg.prayerUUID);
            // A non-living entity becomes null here, which the check below treats the same as a
            // missing entity.
            @Nullable LivingEntity target = Optional.ofNullable(level.getEntity(msg.entityId)).filter(LivingEntity.class::isInstance).map(LivingEntity.class::cast).orElse(null);
            if (prayer != null && target != null) {
                CompoundTag tag = target.getPersistentData();
                // The mark stops a repeated message from restarting the effect and particles on a
                // target that is already marked. Such messages are ignored until the mark is gone.
                if (!tag.hasUUID("prayer")) {
                    tag.putUUID("prayer", msg.prayerUUID);
                    EffectHelper.addEffect(target, ModEffects.prayer, msg.leftTime);
                    // particles stop once the prayer mark is gone or the player stops using the ankh
                    ProxyHelper.producePray(target, msg.prayType, e -> !target.getPersistentData().hasUUID("prayer") || !prayer.isUsingItem() || !prayer.getMainHandItem().is(ModItems.ankh_of_prayer));
                }
            }
        }
    }
}
