// Stand-in for Minecraft's Difficulty: the difficulty levels of the game.
package net.minecraft.world;

public enum Difficulty {
	PEACEFUL, NORMAL
}
