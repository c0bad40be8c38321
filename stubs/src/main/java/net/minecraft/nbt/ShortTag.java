// Stand-in for Minecraft's ShortTag: an NBT short.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
	private final short data;

	private ShortTag(short data) {
		this.data = data;
	}

	/**
	 * Always a new tag, where the game reuses cached tags for small values.
	 */
	public static ShortTag valueOf(short data) {
		return new ShortTag(data);
	}

	@Override
	public byte getId() {
		return TAG_SHORT;
	}

	@Override
	public Number getAsNumber() {
		return data;
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeShort(data);
	}
}
