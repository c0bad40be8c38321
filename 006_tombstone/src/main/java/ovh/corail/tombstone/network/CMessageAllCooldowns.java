/*
 * Carries a whole list of cooldown tags to the client, where the handler passes it to
 * CooldownHandler to update all client cooldowns at once. On the wire the list travels inside a
 * compound under the key "tb_cooldowns", and it is unwrapped again on read. The single-cooldown
 * update is a separate payload.
 */
package ovh.corail.tombstone.network;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ovh.corail.tombstone.helper.CooldownHandler;
import ovh.corail.tombstone.helper.NBTStackHelper;

public record CMessageAllCooldowns(ListTag cooldownTagList) implements CustomPacketPayload {

    static final Type<CMessageAllCooldowns> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tombstone", "all_cooldowns"));

    /**
     * The codec casts the buffer to FriendlyByteBuf to read and write NBT, so it only works on
     * channels that hand it a FriendlyByteBuf.
     */
    static StreamCodec<ByteBuf, ListTag> COOLDOWN_TYPE = new StreamCodec<>() {
        @Override
        public ListTag decode(ByteBuf buf) {
            // It falls back to a fresh empty list when the NBT is null or has no "tb_cooldowns"
            // list, so the record and the handler never see a null list.
            return Optional.ofNullable(((FriendlyByteBuf) buf).readNbt()).flatMap(tag -> NBTStackHelper.getListOrEmpty(tag, "tb_cooldowns")).orElse(new ListTag());
        }

        @Override
        public void encode(ByteBuf buf, ListTag cooldownTagList) {
            CompoundTag compound = new CompoundTag();
            // The list is wrapped in a compound under the same key that decode looks for, so both
            // sides must keep "tb_cooldowns" in step.
            compound.put("tb_cooldowns", cooldownTagList);
            ((FriendlyByteBuf) buf).writeNbt(compound);
        }
    };

    static final StreamCodec<ByteBuf, CMessageAllCooldowns> STREAM_CODEC = StreamCodec.composite(
        COOLDOWN_TYPE, CMessageAllCooldowns::cooldownTagList,
        CMessageAllCooldowns::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * This runs on the receiving client; it ignores the context and hands the list straight to the
     * shared CooldownHandler instance.
     */
    static void handle(CMessageAllCooldowns msg, IPayloadContext ctx) {
        CooldownHandler.INSTANCE.updateAllClientCooldowns(msg.cooldownTagList);
    }
}
