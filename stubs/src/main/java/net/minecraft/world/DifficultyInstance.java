// Stand-in for Minecraft's DifficultyInstance: how hard the game is at a place and time; the parts only hand it to a mob's finalizeSpawn.
package net.minecraft.world;

public class DifficultyInstance {
}
