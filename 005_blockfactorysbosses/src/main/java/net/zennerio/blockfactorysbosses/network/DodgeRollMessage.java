/*
 * Carries a dodge-roll key press as a payload with no content. On receipt, handleData queues
 * pressAction for the context's player onto the main thread, and pressAction runs
 * DodgeRollOnKeyPressedProcedure, which any caller holding a Player can also reach directly.
 */
package net.zennerio.blockfactorysbosses.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.zennerio.blockfactorysbosses.BlockFactorysBossesMod;
import net.zennerio.blockfactorysbosses.procedures.DodgeRollOnKeyPressedProcedure;

public record DodgeRollMessage() implements CustomPacketPayload {
	public static final Type<DodgeRollMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(BlockFactorysBossesMod.MODID, "key_dodge_roll"));
	/**
	 * The unit codec writes no bytes and decodes every message to this one instance.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, DodgeRollMessage> STREAM_CODEC = StreamCodec.unit(new DodgeRollMessage());

	@Override
	public Type<DodgeRollMessage> type() {
		return TYPE;
	}

	public static void handleData(final DodgeRollMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> pressAction(context.player()));
	}

	public static void pressAction(Player entity) {
		DodgeRollOnKeyPressedProcedure.execute(entity);
	}
}
