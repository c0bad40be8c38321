// Stand-in for Minecraft's StringUtil: text helpers.
package net.minecraft.util;

public class StringUtil {
	/** A duration in ticks as minutes and seconds ("m:ss"), or hours too ("h:mm:ss"). */
	public static String formatTickDuration(int ticks, float tickRate) {
		int seconds = Mth.floor(ticks / tickRate);
		int minutes = seconds / 60;
		seconds %= 60;
		int hours = minutes / 60;
		minutes %= 60;
		return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds) : String.format("%d:%02d", minutes, seconds);
	}
}
