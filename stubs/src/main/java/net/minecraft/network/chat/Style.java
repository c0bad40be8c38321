// Stand-in for Minecraft's Style: the colour and font of chat text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public record Style(ChatFormatting color, ResourceLocation font) {
	public static final Style EMPTY = new Style(null, null);

	public Style withColor(ChatFormatting color) {
		return new Style(color, font);
	}

	public Style withFont(ResourceLocation font) {
		return new Style(color, font);
	}
}
