// Stand-in for Minecraft's MutableComponent: text with its formatting and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private final List<Component> siblings = new ArrayList<>();
	private final List<ChatFormatting> style = new ArrayList<>();

	MutableComponent(String text) {
		this.text = text;
	}

	/**
	 * Formats are only listed and leave getStyle as it was, unlike the game, which applies them to
	 * the style.
	 */
	public MutableComponent withStyle(ChatFormatting... formats) {
		style.addAll(List.of(formats));
		return this;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder result = new StringBuilder(text);
		for (Component sibling : siblings) {
			result.append(sibling.getString());
		}
		return result.toString();
	}

	@Override
	public String toString() {
		return getString();
	}

	private Style fullStyle = Style.EMPTY;

	public Style getStyle() {
		return fullStyle;
	}

	public MutableComponent setStyle(Style style) {
		fullStyle = style;
		return this;
	}

	/**
	 * Replaces the style outright, where the game merges the given style over the current one.
	 */
	public MutableComponent withStyle(Style style) {
		return setStyle(style);
	}

	public MutableComponent append(String text) {
		return append(Component.literal(text));
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text);
		copy.siblings.addAll(siblings);
		copy.style.addAll(style);
		copy.fullStyle = fullStyle;
		return copy;
	}
}
