// Stand-in for Minecraft's Input: the movement the client's player is asked for this tick.
package net.minecraft.client.player;

public class Input {
	public float leftImpulse;
	public float forwardImpulse;
	public boolean up;
	public boolean down;
	public boolean left;
	public boolean right;

	public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {
	}
}
