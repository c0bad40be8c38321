// Stand-in for Minecraft's Mth: maths helpers.
package net.minecraft.util;

public class Mth {
	public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

	/**
	 * The game reads sine and cosine from a precomputed table; this stub computes them exactly, so
	 * results can differ slightly.
	 */
	public static float sin(float value) {
		return (float) Math.sin(value);
	}

	public static float cos(float value) {
		return (float) Math.cos(value);
	}

	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}

	public static int floor(double value) {
		return (int) Math.floor(value);
	}

	public static int clamp(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public static float clamp(float value, float min, float max) {
		return Math.min(Math.max(value, min), max);
	}

	/** A whole number from min to max, both included (min when max is not above it). */
	public static int nextInt(RandomSource random, int min, int max) {
		return min >= max ? min : random.nextInt(max - min + 1) + min;
	}

	/** A number from min up to max (min when max is not above it). */
	public static double nextDouble(RandomSource random, double min, double max) {
		return min >= max ? min : random.nextDouble() * (max - min) + min;
	}

	public static final float RAD_TO_DEG = (float) (180.0 / Math.PI);

	public static double atan2(double y, double x) {
		return Math.atan2(y, x);
	}

	/** The angle in degrees, brought to -180 (excluded) to 180. */
	public static float wrapDegrees(float degrees) {
		float wrapped = degrees % 360.0F;
		if (wrapped >= 180.0F) {
			wrapped -= 360.0F;
		}
		if (wrapped < -180.0F) {
			wrapped += 360.0F;
		}
		return wrapped;
	}

	/** The RGB colour of a hue, saturation and value, each from 0 to 1. */
	public static int hsvToRgb(float hue, float saturation, float value) {
		return java.awt.Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
	}

	/** A random number from min (included) to max (excluded). */
	public static float randomBetween(RandomSource random, float min, float max) {
		return random.nextFloat() * (max - min) + min;
	}

	public static final float PI = (float) Math.PI;
	public static final float TWO_PI = (float) (Math.PI * 2.0);

	public static double lerp(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	public static float lerp(float delta, float start, float end) {
		return start + delta * (end - start);
	}

	public static int ceil(double value) {
		return (int) Math.ceil(value);
	}
}
