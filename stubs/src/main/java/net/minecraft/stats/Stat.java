// Stand-in for Minecraft's Stat: one statistic counted for each player, of a type and a value.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
