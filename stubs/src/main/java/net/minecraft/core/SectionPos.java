// Stand-in for Minecraft's SectionPos: the coordinates of the 16-block sections (and chunks) blocks are in.
package net.minecraft.core;

public class SectionPos {
	public static int blockToSectionCoord(int blockCoord) {
		return blockCoord >> 4;
	}
}
