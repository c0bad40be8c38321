// Stand-in for Mojang's DynamicOps: how one serialized form (JSON, NBT) builds and reads numbers, strings, lists and maps.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

public interface DynamicOps<T> {
	T createNumeric(Number value);

	default T createByte(byte value) {
		return createNumeric(value);
	}

	default T createShort(short value) {
		return createNumeric(value);
	}

	default T createInt(int value) {
		return createNumeric(value);
	}

	default T createLong(long value) {
		return createNumeric(value);
	}

	default T createFloat(float value) {
		return createNumeric(value);
	}

	default T createDouble(double value) {
		return createNumeric(value);
	}

	T createBoolean(boolean value);

	T createString(String value);

	T createList(List<T> values);

	/** A map in the order of its keys as given. */
	T createMap(Map<String, T> values);

	DataResult<Number> getNumberValue(T input);

	DataResult<Boolean> getBooleanValue(T input);

	DataResult<String> getStringValue(T input);

	DataResult<List<T>> getList(T input);

	DataResult<Map<String, T>> getMap(T input);
}
