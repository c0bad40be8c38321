// Stand-in for Mojang's MapCodec: the fields of a value, read from and written into a map.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
	public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

	public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> output);

	public static <A> MapCodec<A> unit(A value) {
		return new MapCodec<>() {
			@Override
			public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
				return DataResult.success(value);
			}

			@Override
			public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> output) {
				return DataResult.success(output);
			}
		};
	}

	/** A failed or missing read gives the value instead. */
	public MapCodec<A> orElse(A value) {
		MapCodec<A> codec = this;
		return new MapCodec<>() {
			@Override
			public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
				DataResult<A> result = codec.decode(ops, input);
				return result.isSuccess() ? result : DataResult.success(value);
			}

			@Override
			public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> output) {
				return codec.encode(input, ops, output);
			}
		};
	}

	public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		MapCodec<A> codec = this;
		return new MapCodec<>() {
			@Override
			public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> input) {
				return codec.decode(ops, input).map(to);
			}

			@Override
			public <T> DataResult<Map<String, T>> encode(S input, DynamicOps<T> ops, Map<String, T> output) {
				return codec.encode(from.apply(input), ops, output);
			}
		};
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return RecordCodecBuilder.of(getter, this);
	}

	public Codec<A> codec() {
		MapCodec<A> codec = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
				return codec.encode(input, ops, new LinkedHashMap<>()).map(ops::createMap);
			}

			@Override
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(values -> codec.decode(ops, values));
			}
		};
	}
}
