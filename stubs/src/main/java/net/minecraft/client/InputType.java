// Stand-in for Minecraft's InputType: what the player last used to move about the GUI.
package net.minecraft.client;

public enum InputType {
	/**
	 * Lacks MOUSE, KEYBOARD_ARROW.
	 */
	NONE,
	KEYBOARD_TAB;

	public boolean isKeyboard() {
		return this == KEYBOARD_TAB;
	}
}
