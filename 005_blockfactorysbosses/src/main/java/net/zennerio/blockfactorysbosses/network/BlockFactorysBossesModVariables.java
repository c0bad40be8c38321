/*
 * Keeps per-player music and boss state as a NeoForge data attachment and copies it from server to
 * client. A player's PlayerVariables comes from PLAYER_VARIABLES and is built with the field
 * defaults on its first read. After a server-side change, syncPlayerVariables sends the whole
 * object as a PlayerVariablesSyncMessage, whose codec writes the six fields in a fixed order.
 * handleData on the receiving side then swaps the decoded copy in as that player's attachment. The
 * cinematic coordinates are plain static fields, one set for the whole game process.
 */
package net.zennerio.blockfactorysbosses.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.zennerio.blockfactorysbosses.BlockFactorysBossesMod;

public class BlockFactorysBossesModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, BlockFactorysBossesMod.MODID);
	public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.builder(() -> new PlayerVariables()).build());
	/**
	 * Static, so every player and level in this process shares these three values.
	 */
	public static double cinematicX = 0;
	public static double cinematicY = 0;
	public static double cinematicZ = 0;

	public static class PlayerVariables {
		public boolean boss_no_hit = true;
		public boolean musicLock = false;
		/**
		 * -1 means no tick counted yet; the music handlers start their track only when this reads
		 * 0.
		 */
		public double musicTick = -1;
		public String musicPlay = "None";
		public double musicWait = 0;
		public boolean musicRaplace = false;

		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				PacketDistributor.sendToPlayer(serverPlayer, new PlayerVariablesSyncMessage(this));
		}
	}

	public record PlayerVariablesSyncMessage(PlayerVariables data) implements CustomPacketPayload {
		public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(BlockFactorysBossesMod.MODID, "player_variables_sync"));
		/**
		 * The decoder below must read the fields in exactly this order and with the same types; a
		 * field added to one side only shifts every later read.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, PlayerVariablesSyncMessage message) -> {
			buffer.writeBoolean(message.data.boss_no_hit);
			buffer.writeBoolean(message.data.musicLock);
			buffer.writeDouble(message.data.musicTick);
			ByteBufCodecs.STRING_UTF8.encode(buffer, message.data.musicPlay);
			buffer.writeDouble(message.data.musicWait);
			buffer.writeBoolean(message.data.musicRaplace);
		}, (RegistryFriendlyByteBuf buffer) -> {
			PlayerVariables data = new PlayerVariables();
			data.boss_no_hit = buffer.readBoolean();
			data.musicLock = buffer.readBoolean();
			data.musicTick = buffer.readDouble();
			data.musicPlay = ByteBufCodecs.STRING_UTF8.decode(buffer);
			data.musicWait = buffer.readDouble();
			data.musicRaplace = buffer.readBoolean();
			return new PlayerVariablesSyncMessage(data);
		});

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
			// enqueueWork moves the swap onto the main thread; the attachment object is replaced,
			// so a PlayerVariables fetched before the message no longer shows later synced values.
			context.enqueueWork(() -> context.player().setData(PLAYER_VARIABLES, message.data));
		}
	}
}
