// Stand-in for Minecraft's NbtOps: the serialized form of NBT tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public class NbtOps implements DynamicOps<Tag> {
	public static final NbtOps INSTANCE = new NbtOps();

	@Override
	public Tag createNumeric(Number value) {
		return DoubleTag.valueOf(value.doubleValue());
	}

	@Override
	public Tag createByte(byte value) {
		return ByteTag.valueOf(value);
	}

	@Override
	public Tag createShort(short value) {
		return ShortTag.valueOf(value);
	}

	@Override
	public Tag createInt(int value) {
		return IntTag.valueOf(value);
	}

	@Override
	public Tag createLong(long value) {
		return LongTag.valueOf(value);
	}

	@Override
	public Tag createFloat(float value) {
		return FloatTag.valueOf(value);
	}

	@Override
	public Tag createBoolean(boolean value) {
		return ByteTag.valueOf((byte) (value ? 1 : 0));
	}

	@Override
	public Tag createString(String value) {
		return StringTag.valueOf(value);
	}

	@Override
	public Tag createList(List<Tag> values) {
		ListTag list = new ListTag();
		list.addAll(values);
		return list;
	}

	@Override
	public Tag createMap(Map<String, Tag> values) {
		CompoundTag compound = new CompoundTag();
		values.forEach(compound::put);
		return compound;
	}

	@Override
	public DataResult<Number> getNumberValue(Tag input) {
		return input instanceof NumericTag tag ? DataResult.success(tag.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
	}

	@Override
	public DataResult<Boolean> getBooleanValue(Tag input) {
		return getNumberValue(input).map(number -> number.byteValue() != 0);
	}

	@Override
	public DataResult<String> getStringValue(Tag input) {
		return input instanceof StringTag tag ? DataResult.success(tag.getAsString()) : DataResult.error(() -> "Not a string: " + input);
	}

	/**
	 * Only a ListTag reads as a list; Minecraft's also reads byte, int and long arrays.
	 */
	@Override
	public DataResult<List<Tag>> getList(Tag input) {
		return input instanceof ListTag tag ? DataResult.success(new ArrayList<>(tag)) : DataResult.error(() -> "Not a list: " + input);
	}

	@Override
	public DataResult<Map<String, Tag>> getMap(Tag input) {
		if (input instanceof CompoundTag tag) {
			Map<String, Tag> values = new LinkedHashMap<>();
			tag.getAllKeys().forEach(key -> values.put(key, tag.get(key)));
			return DataResult.success(values);
		}
		return DataResult.error(() -> "Not a map: " + input);
	}

	/** The tag in another serialized form. */
	static <T> T convertTo(DynamicOps<T> ops, Tag tag) {
		if (tag instanceof CompoundTag compound) {
			Map<String, T> values = new LinkedHashMap<>();
			compound.getAllKeys().forEach(key -> values.put(key, convertTo(ops, compound.get(key))));
			return ops.createMap(values);
		} else if (tag instanceof ListTag list) {
			List<T> values = new ArrayList<>();
			list.forEach(element -> values.add(convertTo(ops, element)));
			return ops.createList(values);
		} else if (tag instanceof IntArrayTag array) {
			List<T> values = new ArrayList<>();
			for (int value : array.getAsIntArray()) {
				values.add(ops.createInt(value));
			}
			return ops.createList(values);
		} else if (tag instanceof NumericTag number) {
			return switch (number.getId()) {
				case Tag.TAG_BYTE -> ops.createByte(number.getAsByte());
				case Tag.TAG_SHORT -> ops.createShort(number.getAsShort());
				case Tag.TAG_INT -> ops.createInt(number.getAsInt());
				case Tag.TAG_LONG -> ops.createLong(number.getAsLong());
				case Tag.TAG_FLOAT -> ops.createFloat(number.getAsFloat());
				default -> ops.createDouble(number.getAsDouble());
			};
		}
		// Every other tag becomes its string; Minecraft's gives byte and long arrays as lists and
		// the end tag as empty.
		return ops.createString(tag.getAsString());
	}

	/** A value of another serialized form as NBT; numbers become ints when whole, else doubles. */
	static <T> DataResult<Tag> convertFrom(DynamicOps<T> ops, T input) {
		if (ops == INSTANCE) {
			return DataResult.success((Tag) input);
		}
		DataResult<Map<String, T>> map = ops.getMap(input);
		if (map.isSuccess()) {
			CompoundTag compound = new CompoundTag();
			for (Map.Entry<String, T> entry : map.getOrThrow().entrySet()) {
				DataResult<Tag> value = convertFrom(ops, entry.getValue());
				if (value.isError()) {
					return value;
				}
				compound.put(entry.getKey(), value.getOrThrow());
			}
			return DataResult.success(compound);
		}
		DataResult<List<T>> list = ops.getList(input);
		if (list.isSuccess()) {
			ListTag tag = new ListTag();
			for (T element : list.getOrThrow()) {
				DataResult<Tag> value = convertFrom(ops, element);
				if (value.isError()) {
					return value;
				}
				tag.add(value.getOrThrow());
			}
			return DataResult.success(tag);
		}
		DataResult<Number> number = ops.getNumberValue(input);
		if (number.isSuccess()) {
			double value = number.getOrThrow().doubleValue();
			// Whole numbers that fit an int give IntTag, so 3 gives IntTag 3 and 3.5 a DoubleTag;
			// from JSON in Minecraft, JsonOps picks the smallest fitting type, a ByteTag for 3.
			return DataResult.success(value == (int) value ? IntTag.valueOf((int) value) : DoubleTag.valueOf(value));
		}
		DataResult<String> string = ops.getStringValue(input);
		if (string.isSuccess()) {
			return DataResult.success(StringTag.valueOf(string.getOrThrow()));
		}
		return ops.getBooleanValue(input).map(value -> ByteTag.valueOf((byte) (value ? 1 : 0)));
	}
}
