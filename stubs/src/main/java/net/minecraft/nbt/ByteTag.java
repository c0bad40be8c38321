// Stand-in for Minecraft's ByteTag: an NBT byte.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
	private final byte data;

	private ByteTag(byte data) {
		this.data = data;
	}

	/**
	 * New tag per call; Minecraft caches every byte.
	 */
	public static ByteTag valueOf(byte data) {
		return new ByteTag(data);
	}

	@Override
	public byte getId() {
		return TAG_BYTE;
	}

	@Override
	public Number getAsNumber() {
		return data;
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeByte(data);
	}
}
