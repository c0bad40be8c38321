// Stand-in for Mojang's RecordCodecBuilder: builds the codec of a record from the codecs and getters of its fields.
package com.mojang.serialization.codecs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	/** The fields each read and written on their own, with the getter of each. */
	private final List<RecordCodecBuilder<O, ?>> fields;
	private final Function<O, F> getter;
	private final MapCodec<F> codec;
	private final Function<Object[], F> constructor;

	private RecordCodecBuilder(List<RecordCodecBuilder<O, ?>> fields, Function<O, F> getter, MapCodec<F> codec, Function<Object[], F> constructor) {
		this.fields = fields;
		this.getter = getter;
		this.codec = codec;
		this.constructor = constructor;
	}

	public static final class Mu<O> implements K1 {
	}

	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
		return new RecordCodecBuilder<>(null, getter, codec, null);
	}

	public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
		return (RecordCodecBuilder<O, F>) box;
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		return mapCodec(builder).codec();
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
		return new MapCodec<>() {
			@Override
			public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
				return record.decode(ops, input);
			}

			@Override
			public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> output) {
				return record.encodeFields(input, ops, output);
			}
		};
	}

	/**
	 * Decoding stops at the first failing field and reports only its message, where Mojang's
	 * builder joins the errors of all failing fields.
	 */
	private <T> DataResult<F> decode(DynamicOps<T> ops, Map<String, T> input) {
		if (fields == null) {
			return codec.decode(ops, input);
		}
		Object[] values = new Object[fields.size()];
		for (int i = 0; i < values.length; i++) {
			DataResult<?> value = fields.get(i).decode(ops, input);
			if (value.isError()) {
				return DataResult.error(value::message);
			}
			values[i] = value.getOrThrow();
		}
		return DataResult.success(constructor.apply(values));
	}

	/**
	 * Encoding stops at the first failing field and leaves the fields already written in the
	 * output map, where Mojang's builder goes on and joins the errors.
	 */
	private <T> DataResult<Map<String, T>> encodeFields(O input, DynamicOps<T> ops, Map<String, T> output) {
		for (RecordCodecBuilder<O, ?> field : fields) {
			DataResult<Map<String, T>> result = field.encodeField(input, ops, output);
			if (result.isError()) {
				return result;
			}
		}
		return DataResult.success(output);
	}

	private <T> DataResult<Map<String, T>> encodeField(O input, DynamicOps<T> ops, Map<String, T> output) {
		return fields == null ? codec.encode(getter.apply(input), ops, output) : encodeFields(input, ops, output);
	}

	public static final class Instance<O> implements Applicative<Mu<O>, Instance.Mu<O>> {
		public static final class Mu<O> implements K1 {
		}

		@Override
		@SuppressWarnings("unchecked")
		public <R> App<RecordCodecBuilder.Mu<O>, R> combine(List<App<RecordCodecBuilder.Mu<O>, ?>> parts, Function<Object[], R> function) {
			List<RecordCodecBuilder<O, ?>> fields = new ArrayList<>();
			for (App<RecordCodecBuilder.Mu<O>, ?> part : parts) {
				fields.add((RecordCodecBuilder<O, ?>) part);
			}
			return new RecordCodecBuilder<>(fields, null, null, function);
		}

		/**
		 * Instance here groups at most four fields, where Mojang's groups up to sixteen.
		 */
		public <T1> Products.P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> t1) {
			return new Products.P1<>(t1);
		}

		public <T1, T2> Products.P2<RecordCodecBuilder.Mu<O>, T1, T2> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2) {
			return new Products.P2<>(t1, t2);
		}

		public <T1, T2, T3> Products.P3<RecordCodecBuilder.Mu<O>, T1, T2, T3> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2,
				App<RecordCodecBuilder.Mu<O>, T3> t3) {
			return new Products.P3<>(t1, t2, t3);
		}

		public <T1, T2, T3, T4> Products.P4<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2,
				App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4) {
			return new Products.P4<>(t1, t2, t3, t4);
		}
	}
}
