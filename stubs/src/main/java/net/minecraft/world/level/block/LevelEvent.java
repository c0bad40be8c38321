// Stand-in for Minecraft's LevelEvent: the numbers of the events a level shows its clients.
package net.minecraft.world.level.block;

public class LevelEvent {
	public static final int PARTICLES_DESTROY_BLOCK = 2001;
}
