// Stand-in for Minecraft's LayeredDraw: what the GUI draws in layers, one over the other.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
	@FunctionalInterface
	public interface Layer {
		void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
	}
}
