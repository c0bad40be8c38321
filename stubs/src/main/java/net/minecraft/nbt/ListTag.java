// Stand-in for Minecraft's ListTag: an NBT list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();

	static ListTag read(DataInput input) throws IOException {
		byte type = input.readByte();
		int size = input.readInt();
		ListTag tag = new ListTag();
		for (int i = 0; i < size; i++) {
			tag.list.add(Tag.read(type, input));
		}
		return tag;
	}

	@Override
	public byte getId() {
		return TAG_LIST;
	}

	public int getElementType() {
		return list.isEmpty() ? TAG_END : list.get(0).getId();
	}

	@Override
	public Tag get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	/**
	 * This and add take a tag of any type; Minecraft's throw UnsupportedOperationException when it
	 * differs from the list's element type.
	 */
	@Override
	public Tag set(int index, Tag tag) {
		return list.set(index, tag);
	}

	@Override
	public void add(int index, Tag tag) {
		list.add(index, tag);
	}

	@Override
	public Tag remove(int index) {
		return list.remove(index);
	}

	public CompoundTag getCompound(int index) {
		return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	@Override
	public ListTag copy() {
		ListTag copy = new ListTag();
		for (Tag tag : list) {
			copy.list.add(tag.copy());
		}
		return copy;
	}

	@Override
	public String getAsString() {
		return list.toString();
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeByte(getElementType());
		output.writeInt(list.size());
		for (Tag tag : list) {
			tag.write(output);
		}
	}
}
