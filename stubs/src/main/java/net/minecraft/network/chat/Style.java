// Stand-in for Minecraft's Style: the colour, font and formats of chat text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public record Style(ChatFormatting color, ResourceLocation font, boolean bold, boolean italic) {
	public static final Style EMPTY = new Style(null, null, false, false);

	public Style withColor(ChatFormatting color) {
		return new Style(color, font, bold, italic);
	}

	public Style withFont(ResourceLocation font) {
		return new Style(color, font, bold, italic);
	}

	public Style withBold(boolean bold) {
		return new Style(color, font, bold, italic);
	}

	public Style withItalic(boolean italic) {
		return new Style(color, font, bold, italic);
	}
}
