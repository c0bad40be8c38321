// Stand-in for Minecraft's IntArrayTag: an NBT array of ints (how UUIDs are kept).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag implements Tag {
	private final int[] data;

	public IntArrayTag(int[] data) {
		this.data = data;
	}

	public int[] getAsIntArray() {
		return data;
	}

	static IntArrayTag read(DataInput input) throws IOException {
		int[] data = new int[input.readInt()];
		for (int i = 0; i < data.length; i++) {
			data[i] = input.readInt();
		}
		return new IntArrayTag(data);
	}

	@Override
	public byte getId() {
		return TAG_INT_ARRAY;
	}

	@Override
	public Tag copy() {
		return new IntArrayTag(data.clone());
	}

	/**
	 * Prints [1, 2, 3]; Minecraft's SNBT form is [I;1,2,3].
	 */
	@Override
	public String getAsString() {
		return Arrays.toString(data);
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeInt(data.length);
		for (int value : data) {
			output.writeInt(value);
		}
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof IntArrayTag tag && Arrays.equals(tag.data, data);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(data);
	}
}
