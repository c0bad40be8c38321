// Stand-in for Minecraft's Font: measures text (6 pixels a character, 9 a line) and draws each text as one box into the text buffer of its style's font.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Font {
	private static final ResourceLocation DEFAULT_FONT = ResourceLocation.withDefaultNamespace("default");
	public final int lineHeight = 9;

	public int width(String text) {
		// Every character counts 6 pixels here; Minecraft's Font adds up each glyph's own width.
		return text.length() * 6;
	}

	public int width(Component text) {
		return width(text.getString());
	}

	public int width(FormattedCharSequence text) {
		return width(text.text());
	}

	/** The text in lines no wider than the width, broken between words (a word wider than a line has a line of its own). */
	public List<FormattedCharSequence> split(Component text, int maxWidth) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (String word : text.getString().split(" ")) {
			if (line.length() > 0 && width(line + " " + word) > maxWidth) {
				lines.add(new FormattedCharSequence(line.toString(), text.getStyle()));
				line.setLength(0);
			}
			line.append(line.length() > 0 ? " " : "").append(word);
		}
		lines.add(new FormattedCharSequence(line.toString(), text.getStyle()));
		return lines;
	}

	public int drawInBatch(String text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode displayMode, int backgroundColor, int packedLightCoords) {
		return draw(text, Style.EMPTY, x, y, color, matrix, buffer);
	}

	public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode displayMode, int backgroundColor, int packedLightCoords) {
		return draw(text.getString(), text.getStyle(), x, y, color, matrix, buffer);
	}

	public int drawInBatch(FormattedCharSequence text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode displayMode, int backgroundColor, int packedLightCoords) {
		return draw(text.text(), text.style(), x, y, color, matrix, buffer);
	}

	/** The box of the text, in its colour; the x where the text ends. */
	private int draw(String text, Style style, float x, float y, int color, Matrix4f matrix, MultiBufferSource buffer) {
		// Only one box per text is drawn; the shadow, display mode, background and light arguments
		// are ignored.
		VertexConsumer consumer = buffer.getBuffer(RenderType.text(style.font() == null ? DEFAULT_FONT : style.font()));
		float right = x + width(text);
		float[][] corners = {{x, y}, {x, y + lineHeight}, {right, y + lineHeight}, {right, y}};
		for (float[] corner : corners) {
			Vector3f position = matrix.transformPosition(corner[0], corner[1], 0.0F, new Vector3f());
			consumer.addVertex(position.x, position.y, position.z).setColor(color);
		}
		return (int) right;
	}

	public enum DisplayMode {
		NORMAL
	}
}
