/*
 * Tells the client to set one perk to a given level on the local player's knowledge data. The perk
 * travels as its registry key string and the level as one byte. The handler skips a null perk and
 * does nothing when there is no client player.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.perk.Perk;
import ovh.corail.tombstone.perk.PerkRegistry;

public record CMessagePlayerCapSetPerk(@Nullable Perk perk, int level) implements CustomPacketPayload {

    static final Type<CMessagePlayerCapSetPerk> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "player_cap_set_perk"));

    /**
     * A null perk is encoded as the empty string, and decode resolves the string through
     * PerkRegistry.getValue, so the record's perk may be null. The level is masked to its low
     * eight bits and sent as a byte, then widened back to an int on decode. Levels from 0 to 127
     * round-trip unchanged.
     */
    static final StreamCodec<ByteBuf, CMessagePlayerCapSetPerk> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8, msg -> Optional.ofNullable(msg.perk)
            .map(PerkRegistry::getKey)
            .map(ResourceLocation::toString)
            .orElse(""),
        ByteBufCodecs.BYTE, msg -> (byte) (msg.level & 0xff),
        (perkString, level) -> new CMessagePlayerCapSetPerk(PerkRegistry.getValue(perkString), level)
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The perk is only applied when it resolved to a non-null value; otherwise the level is
     * ignored.
     */
    static void handle(CMessagePlayerCapSetPerk msg, IPayloadContext ctx) {
        if (msg.perk != null) {
            ProxyHelper.getClientPlayer().ifPresent(player -> PlayerKnowledgeHandler.setPerk(player, msg.perk, msg.level));
        }
    }
}
