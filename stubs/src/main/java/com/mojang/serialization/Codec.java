// Stand-in for Mojang's Codec: turns a value into a serialized form (JSON, NBT) and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
	Codec<Boolean> BOOL = of(DynamicOps::createBoolean, DynamicOps::getBooleanValue);
	Codec<Short> SHORT = numeric(DynamicOps::createShort, Number::shortValue);
	Codec<Integer> INT = numeric(DynamicOps::createInt, Number::intValue);
	Codec<Long> LONG = numeric(DynamicOps::createLong, Number::longValue);
	Codec<Float> FLOAT = numeric(DynamicOps::createFloat, Number::floatValue);
	Codec<String> STRING = of(DynamicOps::createString, DynamicOps::getStringValue);

	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

	<T> DataResult<A> parse(DynamicOps<T> ops, T input);

	interface Writer<A> {
		<T> T write(DynamicOps<T> ops, A value);
	}

	interface Reader<A> {
		<T> DataResult<A> read(DynamicOps<T> ops, T input);
	}

	private static <A extends Number> Codec<A> numeric(Writer<A> writer, Function<Number, A> convert) {
		return of(writer, new Reader<>() {
			@Override
			public <T> DataResult<A> read(DynamicOps<T> ops, T input) {
				return ops.getNumberValue(input).map(convert);
			}
		});
	}

	static <A> Codec<A> of(Writer<A> writer, Reader<A> reader) {
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
				return DataResult.success(writer.write(ops, input));
			}

			@Override
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
				return reader.read(ops, input);
			}
		};
	}

	/** The codec is made on first use, for codecs that refer to themselves. */
	static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> supplier) {
		return new Codec<>() {
			private Codec<A> codec;

			private Codec<A> get() {
				if (codec == null) {
					codec = supplier.get();
				}
				return codec;
			}

			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
				return get().encodeStart(ops, input);
			}

			@Override
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
				return get().parse(ops, input);
			}
		};
	}

	/**
	 * An element that fails to encode or parse makes the whole list an error with no partial
	 * result, where Mojang's list codec keeps the good elements as a partial result.
	 */
	default Codec<List<A>> listOf() {
		Codec<A> element = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
				List<T> values = new ArrayList<>();
				for (A value : input) {
					DataResult<T> result = element.encodeStart(ops, value);
					if (result.isError()) {
						return DataResult.error(result::message);
					}
					values.add(result.getOrThrow());
				}
				return DataResult.success(ops.createList(values));
			}

			@Override
			public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
				return ops.getList(input).flatMap(values -> {
					List<A> result = new ArrayList<>();
					for (T value : values) {
						DataResult<A> decoded = element.parse(ops, value);
						if (decoded.isError()) {
							return DataResult.error(decoded::message);
						}
						result.add(decoded.getOrThrow());
					}
					return DataResult.success(result);
				});
			}
		};
	}

	/** A map whose keys are written as the key codec's strings. */
	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> input) {
				Map<String, T> values = new LinkedHashMap<>();
				for (Map.Entry<K, V> entry : input.entrySet()) {
					DataResult<T> key = keyCodec.encodeStart(ops, entry.getKey());
					DataResult<T> value = valueCodec.encodeStart(ops, entry.getValue());
					if (key.isError() || value.isError()) {
						return DataResult.error(() -> key.message() + value.message());
					}
					// A key that does not encode to a string makes getOrThrow throw
					// IllegalStateException here, where Mojang's codec returns an error result
					// instead.
					values.put(ops.getStringValue(key.getOrThrow()).getOrThrow(), value.getOrThrow());
				}
				return DataResult.success(ops.createMap(values));
			}

			@Override
			public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(values -> {
					Map<K, V> result = new LinkedHashMap<>();
					for (Map.Entry<String, T> entry : values.entrySet()) {
						DataResult<K> key = keyCodec.parse(ops, ops.createString(entry.getKey()));
						DataResult<V> value = valueCodec.parse(ops, entry.getValue());
						if (key.isError() || value.isError()) {
							return DataResult.error(() -> key.message() + value.message());
						}
						result.put(key.getOrThrow(), value.getOrThrow());
					}
					return DataResult.success(result);
				});
			}
		};
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
		Codec<A> codec = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
				return codec.encodeStart(ops, from.apply(input));
			}

			@Override
			@SuppressWarnings("unchecked")
			public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
				return codec.parse(ops, input).flatMap(a -> (DataResult<S>) to.apply(a));
			}
		};
	}

	/**
	 * Only parsed values are checked in this stub, while Mojang's validate runs the check on
	 * encoding as well.
	 */
	default Codec<A> validate(Function<A, DataResult<A>> check) {
		return comapFlatMap(check, Function.identity());
	}

	default MapCodec<A> fieldOf(String name) {
		Codec<A> codec = this;
		return new MapCodec<>() {
			@Override
			public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
				T value = input.get(name);
				return value == null ? DataResult.error(() -> "No key " + name) : codec.parse(ops, value);
			}

			@Override
			public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> output) {
				return codec.encodeStart(ops, input).map(value -> {
					output.put(name, value);
					return output;
				});
			}
		};
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		MapCodec<A> field = fieldOf(name);
		return new MapCodec<>() {
			@Override
			public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
				return input.containsKey(name) ? field.decode(ops, input).map(Optional::of) : DataResult.success(Optional.empty());
			}

			@Override
			public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> output) {
				return input.isPresent() ? field.encode(input.get(), ops, output) : DataResult.success(output);
			}
		};
	}

	/** Absent gives the default; the default is not written. */
	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue), value -> Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value));
	}

	/** Each value is written as a map whose typeKey names its type, the type's codec writing the rest. */
	default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
		Codec<A> typeCodec = this;
		return new Codec<>() {
			@Override
			@SuppressWarnings("unchecked")
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E input) {
				A key = type.apply(input);
				Map<String, T> values = new LinkedHashMap<>();
				return typeCodec.encodeStart(ops, key).flatMap(encodedKey -> {
					values.put(typeKey, encodedKey);
					return ((MapCodec<E>) codec.apply(key)).encode(input, ops, values);
				}).map(ops::createMap);
			}

			@Override
			public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(values -> {
					T encodedKey = values.get(typeKey);
					if (encodedKey == null) {
						return DataResult.error(() -> "No key " + typeKey);
					}
					return typeCodec.parse(ops, encodedKey).flatMap(key -> {
						MapCodec<? extends E> valueCodec = codec.apply(key);
						if (valueCodec == null) {
							return DataResult.error(() -> "Unknown type " + key);
						}
						return valueCodec.decode(ops, values).map(value -> (E) value);
					});
				});
			}
		};
	}
}
