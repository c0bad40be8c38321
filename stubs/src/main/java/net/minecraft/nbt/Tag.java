// Stand-in for Minecraft's Tag: one value of NBT data, with its type id, written to and read from bytes.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
	byte TAG_END = 0;
	byte TAG_BYTE = 1;
	byte TAG_SHORT = 2;
	byte TAG_INT = 3;
	byte TAG_LONG = 4;
	byte TAG_FLOAT = 5;
	byte TAG_DOUBLE = 6;
	byte TAG_STRING = 8;
	byte TAG_LIST = 9;
	byte TAG_COMPOUND = 10;
	byte TAG_INT_ARRAY = 11;
	int TAG_ANY_NUMERIC = 99;

	byte getId();

	Tag copy();

	String getAsString();

	void write(DataOutput output) throws IOException;

	/** Reads the payload of a tag of the type id. */
	static Tag read(byte id, DataInput input) throws IOException {
		return switch (id) {
			case TAG_BYTE -> ByteTag.valueOf(input.readByte());
			case TAG_SHORT -> ShortTag.valueOf(input.readShort());
			case TAG_INT -> IntTag.valueOf(input.readInt());
			case TAG_LONG -> LongTag.valueOf(input.readLong());
			case TAG_FLOAT -> FloatTag.valueOf(input.readFloat());
			case TAG_DOUBLE -> DoubleTag.valueOf(input.readDouble());
			case TAG_STRING -> StringTag.valueOf(input.readUTF());
			case TAG_LIST -> ListTag.read(input);
			case TAG_COMPOUND -> CompoundTag.read(input);
			case TAG_INT_ARRAY -> IntArrayTag.read(input);
			// Byte arrays (7) and long arrays (12) land here too, which Minecraft reads.
			default -> throw new IOException("Unknown tag type " + id);
		};
	}
}
