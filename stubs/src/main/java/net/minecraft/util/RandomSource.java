// Stand-in for Minecraft's RandomSource: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	int nextInt(int bound);

	static RandomSource create() {
		Random random = new Random();
		return new RandomSource() {
			@Override
			public int nextInt(int bound) {
				return random.nextInt(bound);
			}
		};
	}

	/** A float from 0 (inclusive) to 1 (exclusive). */
	default float nextFloat() {
		return nextInt(1 << 24) / (float) (1 << 24);
	}

	/** A double from 0 (inclusive) to 1 (exclusive). */
	default double nextDouble() {
		return (((long) nextInt(1 << 26) << 27) + nextInt(1 << 27)) * 0x1.0p-53;
	}
}
