// Stand-in for Minecraft's TickRateManager: how many ticks a second the game runs (the stand-in keeps the game's 20).
package net.minecraft.world;

public class TickRateManager {
	private float tickrate = 20.0F;

	public float tickrate() {
		return tickrate;
	}
}
