// Stand-in for Minecraft's DifficultyInstance: how hard the game is at a place and time.
package net.minecraft.world;

public class DifficultyInstance {
	private final Difficulty base;

	public DifficultyInstance(Difficulty base) {
		this.base = base;
	}
}
