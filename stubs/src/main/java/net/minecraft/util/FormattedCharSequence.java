// Stand-in for Minecraft's FormattedCharSequence: a line of text in its style, as it is drawn.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public record FormattedCharSequence(String text, Style style) {
}
