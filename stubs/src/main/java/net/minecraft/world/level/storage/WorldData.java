// Stand-in for Minecraft's WorldData: the settings of the server's world.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.levelgen.WorldOptions;

public class WorldData {
	/**
	 * Always NORMAL here, while Minecraft's can change.
	 */
	private final Difficulty difficulty = Difficulty.NORMAL;

	public Difficulty getDifficulty() {
		return difficulty;
	}

	private final WorldOptions worldGenOptions = new WorldOptions();

	public WorldOptions worldGenOptions() {
		return worldGenOptions;
	}
}
