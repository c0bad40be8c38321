// Stand-in for Minecraft's SoundType: the sounds of a block (none is heard).
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType STONE = new SoundType();
}
