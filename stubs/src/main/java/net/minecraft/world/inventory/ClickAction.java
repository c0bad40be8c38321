// Stand-in for Minecraft's ClickAction: the mouse button of a click on a slot.
package net.minecraft.world.inventory;

public enum ClickAction {
	PRIMARY, SECONDARY
}
