// Stand-in for Minecraft's Gui: the layers drawn over the level each frame; the stand-in has no HUD of its own, only the layers the mods register.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.ResourceLocation;

public class Gui {
	/** The layers by id, bottom first. */
	public final Map<ResourceLocation, LayeredDraw.Layer> layers = new LinkedHashMap<>();

	public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
		layers.values().forEach(layer -> layer.render(guiGraphics, deltaTracker));
	}
}
