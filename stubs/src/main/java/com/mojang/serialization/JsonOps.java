// Stand-in for Mojang's JsonOps: the serialized form of Gson's JSON elements.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	@Override
	public JsonElement createNumeric(Number value) {
		return new JsonPrimitive(value);
	}

	@Override
	public JsonElement createBoolean(boolean value) {
		return new JsonPrimitive(value);
	}

	@Override
	public JsonElement createString(String value) {
		return new JsonPrimitive(value);
	}

	@Override
	public JsonElement createList(List<JsonElement> values) {
		JsonArray array = new JsonArray();
		values.forEach(array::add);
		return array;
	}

	@Override
	public JsonElement createMap(Map<String, JsonElement> values) {
		JsonObject object = new JsonObject();
		values.forEach(object::add);
		return object;
	}

	@Override
	public DataResult<Number> getNumberValue(JsonElement input) {
		return input instanceof JsonPrimitive primitive && primitive.isNumber() ? DataResult.success(primitive.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
	}

	@Override
	public DataResult<Boolean> getBooleanValue(JsonElement input) {
		if (input instanceof JsonPrimitive primitive && (primitive.isBoolean() || primitive.isNumber())) {
			// A number counts as true when its int value is not zero, so 256 gives true, where
			// Mojang's JsonOps tests the byte value and gives false.
			return DataResult.success(primitive.isBoolean() ? primitive.getAsBoolean() : primitive.getAsInt() != 0);
		}
		return DataResult.error(() -> "Not a boolean: " + input);
	}

	@Override
	public DataResult<String> getStringValue(JsonElement input) {
		return input instanceof JsonPrimitive primitive && primitive.isString() ? DataResult.success(primitive.getAsString()) : DataResult.error(() -> "Not a string: " + input);
	}

	@Override
	public DataResult<List<JsonElement>> getList(JsonElement input) {
		return input instanceof JsonArray array ? DataResult.success(array.asList()) : DataResult.error(() -> "Not a list: " + input);
	}

	@Override
	public DataResult<Map<String, JsonElement>> getMap(JsonElement input) {
		if (input instanceof JsonObject object) {
			Map<String, JsonElement> values = new LinkedHashMap<>();
			object.entrySet().forEach(entry -> values.put(entry.getKey(), entry.getValue()));
			return DataResult.success(values);
		}
		return DataResult.error(() -> "Not a map: " + input);
	}
}
