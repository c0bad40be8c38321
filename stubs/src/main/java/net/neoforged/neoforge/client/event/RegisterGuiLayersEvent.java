// Stand-in for NeoForge's RegisterGuiLayersEvent: posted on the mod buses; adds the mods' layers to the client's GUI.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
	public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
		Minecraft.getInstance().gui.layers.put(id, layer);
	}
}
