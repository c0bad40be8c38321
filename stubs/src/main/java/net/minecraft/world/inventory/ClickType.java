// Stand-in for Minecraft's ClickType: the kind of click in a container screen.
package net.minecraft.world.inventory;

public enum ClickType {
	/**
	 * The game has more kinds, such as QUICK_MOVE and SWAP.
	 */
	PICKUP
}
