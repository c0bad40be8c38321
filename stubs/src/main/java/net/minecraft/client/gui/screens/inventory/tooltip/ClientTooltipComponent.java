// Stand-in for Minecraft's ClientTooltipComponent: one part of a tooltip as it is drawn, a line of text or an image.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.neoforge.client.gui.ClientTooltipComponentManager;

import org.joml.Matrix4f;

public interface ClientTooltipComponent {
	static ClientTooltipComponent create(FormattedCharSequence text) {
		return new ClientTextTooltip(text);
	}

	/** With NeoForge: the image drawn by the factory registered for its class. */
	static ClientTooltipComponent create(TooltipComponent component) {
		ClientTooltipComponent result = ClientTooltipComponentManager.createClientTooltipComponent(component);
		if (result == null) {
			throw new IllegalArgumentException("Unknown TooltipComponent");
		}
		return result;
	}

	int getHeight();

	int getWidth(Font font);

	default void renderText(Font font, int mouseX, int mouseY, Matrix4f matrix, MultiBufferSource.BufferSource bufferSource) {
	}

	default void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
	}
}
