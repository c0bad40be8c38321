// Stand-in for Minecraft's StatType: a kind of statistic, with one stat for each value.
package net.minecraft.stats;

public class StatType<T> {
	public Stat<T> get(T value) {
		return new Stat<>(this, value);
	}
}
