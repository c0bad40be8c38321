// Stand-in for Minecraft's UniformGenerator: a number drawn evenly between two others.
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.storage.loot.LootContext;

public record UniformGenerator(NumberProvider min, NumberProvider max) implements NumberProvider {
	public static final MapCodec<UniformGenerator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			NumberProviders.CODEC.fieldOf("min").forGetter(UniformGenerator::min),
			NumberProviders.CODEC.fieldOf("max").forGetter(UniformGenerator::max)
	).apply(instance, UniformGenerator::new));

	public static UniformGenerator between(float min, float max) {
		return new UniformGenerator(ConstantValue.exactly(min), ConstantValue.exactly(max));
	}

	@Override
	public float getFloat(LootContext context) {
		float low = min.getFloat(context);
		return low + context.getRandom().nextFloat() * (max.getFloat(context) - low);
	}

	/** A whole number from the low to the high end, both included. */
	@Override
	public int getInt(LootContext context) {
		int low = min.getInt(context);
		int high = max.getInt(context);
		// A high end below the low one gives the low end in this stub, unlike Minecraft, where the
		// draw's bound is not positive and it throws.
		return high <= low ? low : low + context.getRandom().nextInt(high - low + 1);
	}

	@Override
	public String getType() {
		return "minecraft:uniform";
	}
}
