// Stand-in for Minecraft's ContainerEventHandler: a part of a screen that hands the clicks to its children, the first that takes one keeps it.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
	List<? extends GuiEventListener> children();

	@Override
	default boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : children()) {
			// Focus and dragging are not set here, unlike Minecraft.
			if (child.mouseClicked(mouseX, mouseY, button)) {
				return true;
			}
		}
		return false;
	}
}
