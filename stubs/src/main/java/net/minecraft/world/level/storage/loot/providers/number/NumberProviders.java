// Stand-in for Minecraft's NumberProviders: the codec of number providers; a plain number is a constant.
package net.minecraft.world.level.storage.loot.providers.number;

import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public class NumberProviders {
	/** Made on first use, as the providers' own codecs use it. */
	public static final Codec<NumberProvider> CODEC = Codec.lazyInitialized(() -> {
		// Only constant and uniform parse here, unlike vanilla, which also reads binomial and
		// others.
		Codec<NumberProvider> typed = Codec.STRING.dispatch("type", NumberProvider::getType, Map.of("minecraft:constant", ConstantValue.CODEC, "minecraft:uniform", UniformGenerator.CODEC)::get);
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, NumberProvider input) {
				return input instanceof ConstantValue constant ? DataResult.success(ops.createFloat(constant.value())) : typed.encodeStart(ops, input);
			}

			@Override
			public <T> DataResult<NumberProvider> parse(DynamicOps<T> ops, T input) {
				DataResult<Number> number = ops.getNumberValue(input);
				return number.isSuccess() ? DataResult.success(ConstantValue.exactly(number.getOrThrow().floatValue())) : typed.parse(ops, input);
			}
		};
	});
}
