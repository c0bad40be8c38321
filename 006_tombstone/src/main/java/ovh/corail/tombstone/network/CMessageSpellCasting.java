/*
 * Updates the casting color of a living entity in the client level. If that entity is casting at
 * that moment, it also starts casting particles in the new color. The particles end once isCasting
 * reports false for the entity.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.capability.SpellCasterHandler;
import ovh.corail.tombstone.helper.ProxyHelper;

public record CMessageSpellCasting(int entityId, int color) implements CustomPacketPayload {
    static final CustomPacketPayload.Type<CMessageSpellCasting> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "spell_casting"));
    static final StreamCodec<ByteBuf, CMessageSpellCasting> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.INT, CMessageSpellCasting::entityId, ByteBufCodecs.INT, CMessageSpellCasting::color, CMessageSpellCasting::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    static void handle(CMessageSpellCasting msg, IPayloadContext ctx) {
        ProxyHelper.getClientWorld().map(level -> level.getEntity(msg.entityId)).filter(LivingEntity.class::isInstance).map(LivingEntity.class::cast).ifPresent(caster -> {
            if(SpellCasterHandler.hasCapability(caster)) {
                // The color is stored whether or not the caster is casting; only starting the
                // particles depends on the casting state.
                SpellCasterHandler.setCastingColor(caster, msg.color);
                if (SpellCasterHandler.isCasting(caster)) {
                    // The stop test reads the entity's current casting state rather than a value
                    // captured here, so the particles can end when casting ends.
                    ProxyHelper.produceParticleCasting(1.0, msg.color, caster, e -> !SpellCasterHandler.isCasting(e));
                }
            }
        });

    }
}
