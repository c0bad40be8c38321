// Stand-in for Minecraft's WorldData: the settings of the server's world.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;

public class WorldData {
	private final Difficulty difficulty = Difficulty.NORMAL;

	public Difficulty getDifficulty() {
		return difficulty;
	}
}
