// Stand-in for Minecraft's DoubleTag: an NBT double.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
	private final double data;

	private DoubleTag(double data) {
		this.data = data;
	}

	public static DoubleTag valueOf(double data) {
		return new DoubleTag(data);
	}

	@Override
	public byte getId() {
		return TAG_DOUBLE;
	}

	@Override
	public Number getAsNumber() {
		return data;
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeDouble(data);
	}
}
