// Stand-in for Minecraft's FriendlyByteBuf: a Netty buffer with the game's own write and read methods.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.SwappedByteBuf;

import net.minecraft.core.BlockPos;
import java.io.IOException;
import java.util.UUID;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends SwappedByteBuf {
	/** Netty's only public delegating buffer swaps the byte order; swapped twice, every call reaches the source as it is. */
	public FriendlyByteBuf(ByteBuf source) {
		super(new SwappedByteBuf(source));
	}

	/**
	 * Three ints here, where Minecraft packs the position into one long, so the bytes differ.
	 */
	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		writeInt(pos.getX());
		writeInt(pos.getY());
		writeInt(pos.getZ());
		return this;
	}

	public BlockPos readBlockPos() {
		return new BlockPos(readInt(), readInt(), readInt());
	}

	public FriendlyByteBuf writeVarInt(int value) {
		VarInt.write(this, value);
		return this;
	}

	public int readVarInt() {
		return VarInt.read(this);
	}

	public FriendlyByteBuf writeUUID(UUID uuid) {
		writeLong(uuid.getMostSignificantBits());
		writeLong(uuid.getLeastSignificantBits());
		return this;
	}

	public UUID readUUID() {
		return new UUID(readLong(), readLong());
	}

	public FriendlyByteBuf writeByteArray(byte[] array) {
		writeVarInt(array.length);
		writeBytes(array);
		return this;
	}

	public byte[] readByteArray() {
		byte[] array = new byte[readVarInt()];
		readBytes(array);
		return array;
	}

	public FriendlyByteBuf writeVarIntArray(int[] array) {
		writeVarInt(array.length);
		for (int value : array) {
			writeVarInt(value);
		}
		return this;
	}

	public int[] readVarIntArray() {
		int[] array = new int[readVarInt()];
		for (int i = 0; i < array.length; i++) {
			array[i] = readVarInt();
		}
		return array;
	}

	/** The tag as NBT bytes after its type; a null tag is written as the end type alone. */
	public FriendlyByteBuf writeNbt(Tag tag) {
		try (ByteBufOutputStream output = new ByteBufOutputStream(this)) {
			output.writeByte(tag == null ? Tag.TAG_END : tag.getId());
			if (tag != null) {
				tag.write(output);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	public CompoundTag readNbt() {
		try (ByteBufInputStream input = new ByteBufInputStream(this)) {
			byte type = input.readByte();
			return type == Tag.TAG_END ? null : (CompoundTag) Tag.read(type, input);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
