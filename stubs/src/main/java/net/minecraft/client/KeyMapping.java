// Stand-in for Minecraft's KeyMapping: a named key and whether it is held; the keyboard sets it down and up.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private final int keyCode;
	private final String category;
	private boolean isDown;

	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
		this.keyCode = keyCode;
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public void setDown(boolean value) {
		this.isDown = value;
	}

	public boolean isDown() {
		return isDown;
	}
}
