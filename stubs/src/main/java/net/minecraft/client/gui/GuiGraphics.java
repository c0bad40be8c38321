// Stand-in for Minecraft's GuiGraphics: draws the GUI's shapes, in screen pixels, into the render buffers (which only collect their corners).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class GuiGraphics {
	/** The stand-in's window, at GUI scale 1. */
	private static final int WIDTH = 854;
	private static final int HEIGHT = 480;
	private final MultiBufferSource.BufferSource bufferSource;

	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
		this.bufferSource = bufferSource;
	}

	public int guiWidth() {
		return WIDTH;
	}

	public int guiHeight() {
		return HEIGHT;
	}

	/** A rectangle between two corners in one colour (ARGB): its four corners. */
	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		VertexConsumer buffer = bufferSource.getBuffer(RenderType.gui());
		buffer.addVertex(minX, minY, 0.0F);
		buffer.addVertex(minX, maxY, 0.0F);
		buffer.addVertex(maxX, maxY, 0.0F);
		buffer.addVertex(maxX, minY, 0.0F);
	}
}
