/*
 * Carries a player's perk levels as a map from perk to level. The whole map is packed into one NBT
 * compound, so the perk helper decides the layout on the wire. When the message arrives, the
 * handler replaces the perks held for the local client player. If no client player is present, it
 * does nothing.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.helper.NBTStackHelper;
import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.perk.Perk;

public record CMessagePlayerCapSyncPerks(Map<Perk, Integer> perks) implements CustomPacketPayload {
    static final CustomPacketPayload.Type<CMessagePlayerCapSyncPerks> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "player_cap_sync_perks"));
    /**
     * Codec that wraps the whole map in a single compound tag. It casts the buffer to
     * FriendlyByteBuf, so any other buffer type fails with a cast error.
     */
    static StreamCodec<ByteBuf, Map<Perk, Integer>> PERKS = new StreamCodec<>() {
        @Override
        public Map<Perk, Integer> decode(ByteBuf buf) {
            // A missing tag produces an empty map rather than null, so the decoded map handed to
            // setPerks is never null.
            @Nullable CompoundTag tag = ((FriendlyByteBuf)buf).readNbt();
            Map<Perk, Integer> perks = new HashMap<>();
            if (tag != null) {
                NBTStackHelper.readPerks(perks, tag);
            }
            return perks;
        }

        @Override
        public void encode(ByteBuf buf, Map<Perk, Integer> perks) {
            CompoundTag tag = new CompoundTag();
            NBTStackHelper.writePerks(perks, tag);
            ((FriendlyByteBuf)buf).writeNbt(tag);
        }
    };
    static final StreamCodec<ByteBuf, CMessagePlayerCapSyncPerks> STREAM_CODEC = StreamCodec.composite(PERKS, CMessagePlayerCapSyncPerks::perks, CMessagePlayerCapSyncPerks::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    static void handle(CMessagePlayerCapSyncPerks msg, IPayloadContext ctx) {
        ProxyHelper.getClientPlayer().ifPresent(player -> PlayerKnowledgeHandler.setPerks(player, msg.perks));
    }
}
