// Stand-in for Minecraft's Brain: the behaviours and memories a mob runs by (the parts' mobs run by goals; the stand-in's brains hold no behaviour).
package net.minecraft.world.entity.ai;

public class Brain<E> {
	public void removeAllBehaviors() {
	}
}
