// Stand-in for Minecraft's DyeColor: the sixteen dye colours.
package net.minecraft.world.item;

import java.util.Locale;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}

	/** The colour as RGB. */
	public int getFireworkColor() {
		// These are plain RGB values, unlike Minecraft's own firework colours for the dyes.
		return switch (this) {
			case WHITE -> 0xFFFFFF;
			case ORANGE -> 0xFF8000;
			case MAGENTA -> 0xFF00FF;
			case LIGHT_BLUE -> 0x80C0FF;
			case YELLOW -> 0xFFFF00;
			case LIME -> 0x80FF00;
			case PINK -> 0xFF80C0;
			case GRAY -> 0x808080;
			case LIGHT_GRAY -> 0xC0C0C0;
			case CYAN -> 0x00FFFF;
			case PURPLE -> 0x8000FF;
			case BLUE -> 0x0000FF;
			case BROWN -> 0x804000;
			case GREEN -> 0x008000;
			case RED -> 0xFF0000;
			case BLACK -> 0x000000;
		};
	}
}
