// Stand-in for Minecraft's ByteBufCodecs: the stream codecs of plain values.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;
import java.util.function.Function;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.VarInt;
import net.minecraft.network.VarLong;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Boolean> BOOL = of(ByteBuf::readBoolean, ByteBuf::writeBoolean);
	StreamCodec<ByteBuf, Byte> BYTE = of(ByteBuf::readByte, (buf, value) -> buf.writeByte(value));
	StreamCodec<ByteBuf, Short> SHORT = of(ByteBuf::readShort, (buf, value) -> buf.writeShort(value));
	StreamCodec<ByteBuf, Integer> INT = of(ByteBuf::readInt, ByteBuf::writeInt);
	StreamCodec<ByteBuf, Long> VAR_LONG = of(buf -> VarLong.read(buf), (buf, value) -> VarLong.write(buf, value));
	StreamCodec<ByteBuf, Float> FLOAT = of(ByteBuf::readFloat, ByteBuf::writeFloat);
	/**
	 * No length limit is checked, where the game's codec refuses strings over 32767 characters.
	 */
	StreamCodec<ByteBuf, String> STRING_UTF8 = of(buf -> {
		byte[] bytes = new byte[VarInt.read(buf)];
		buf.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}, (buf, value) -> {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		VarInt.write(buf, bytes.length);
		buf.writeBytes(bytes);
	});

	private static <V> StreamCodec<ByteBuf, V> of(Function<ByteBuf, V> reader, BiConsumer<ByteBuf, V> writer) {
		return StreamCodec.of(writer::accept, reader::apply);
	}

	/** An entry of a registry of the buffer's registries, sent as its id. */
	static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> registryKey) {
		// The entry goes as its id text, where the game sends its numeric id in the registry as a
		// VarInt.
		return new StreamCodec<>() {
			@Override
			public Holder<T> decode(RegistryFriendlyByteBuf buffer) {
				Registry<T> registry = buffer.registryAccess().registryOrThrow(registryKey);
				return registry.getHolderOrThrow(ResourceKey.create(registryKey, ResourceLocation.parse(STRING_UTF8.decode(buffer))));
			}

			@Override
			public void encode(RegistryFriendlyByteBuf buffer, Holder<T> value) {
				STRING_UTF8.encode(buffer, buffer.registryAccess().registryOrThrow(registryKey).getKey(value.value()).toString());
			}
		};
	}
}
