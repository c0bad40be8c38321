// Stand-in for Minecraft's WorldOptions: the generation settings of the server's world.
package net.minecraft.world.level.levelgen;

public class WorldOptions {
	private final boolean generateStructures = true;

	public boolean generateStructures() {
		return generateStructures;
	}
}
