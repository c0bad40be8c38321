// Stand-in for Minecraft's Unit: the one value of a flag that is either there or not.
package net.minecraft.util;

public enum Unit {
	INSTANCE
}
