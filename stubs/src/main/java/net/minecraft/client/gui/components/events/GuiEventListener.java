// Stand-in for Minecraft's GuiEventListener: a part of a screen that takes the mouse's clicks.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
	/** Whether the click was taken. */
	default boolean mouseClicked(double mouseX, double mouseY, int button) {
		return false;
	}

	default boolean isFocused() {
		return false;
	}
}
