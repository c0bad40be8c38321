// Stand-in for Minecraft's Mth: maths helpers.
package net.minecraft.util;

public class Mth {
	public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

	public static float sin(float value) {
		return (float) Math.sin(value);
	}

	public static float cos(float value) {
		return (float) Math.cos(value);
	}
}
