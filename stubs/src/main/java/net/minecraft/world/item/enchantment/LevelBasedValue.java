// Stand-in for Minecraft's LevelBasedValue: a number of an enchantment's data that depends on its level; a plain number is a constant.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public interface LevelBasedValue {
	Codec<LevelBasedValue> CODEC = Codec.lazyInitialized(() -> {
		// Only the linear type is read here, unlike Minecraft, which also has clamped, fraction,
		// levels_squared and lookup values.
		Codec<LevelBasedValue> typed = Codec.STRING.dispatch("type", value -> "minecraft:linear", type -> type.equals("minecraft:linear") ? Linear.CODEC : null);
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, LevelBasedValue input) {
				return input instanceof Constant constant ? DataResult.success(ops.createFloat(constant.value())) : typed.encodeStart(ops, input);
			}

			@Override
			public <T> DataResult<LevelBasedValue> parse(DynamicOps<T> ops, T input) {
				DataResult<Number> number = ops.getNumberValue(input);
				return number.isSuccess() ? DataResult.success(new Constant(number.getOrThrow().floatValue())) : typed.parse(ops, input);
			}
		};
	});

	float calculate(int level);

	record Constant(float value) implements LevelBasedValue {
		@Override
		public float calculate(int level) {
			return value;
		}
	}

	/** The base at level 1, and so much more for each level above. */
	record Linear(float base, float perLevelAboveFirst) implements LevelBasedValue {
		public static final MapCodec<Linear> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				Codec.FLOAT.fieldOf("base").forGetter(Linear::base),
				Codec.FLOAT.fieldOf("per_level_above_first").forGetter(Linear::perLevelAboveFirst)
		).apply(instance, Linear::new));

		@Override
		public float calculate(int level) {
			return base + perLevelAboveFirst * (level - 1);
		}
	}
}
