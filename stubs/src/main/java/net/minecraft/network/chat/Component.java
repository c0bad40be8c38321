// Stand-in for Minecraft's Component: a piece of chat text.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.stream.Collectors;
import com.mojang.brigadier.Message;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends Message {
	/** The plain text of this component and its siblings. */
	String getString();

	static MutableComponent literal(String text) {
		return new MutableComponent(text);
	}

	static MutableComponent empty() {
		return new MutableComponent("");
	}

	/** Text shown by its translation key (the stand-in has no language files, so the key is the text). */
	static MutableComponent translatable(String key) {
		return new MutableComponent(key);
	}

	/** The key, then the arguments in brackets. */
	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(args.length == 0 ? key : key + Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).collect(Collectors.joining(", ", " [", "]")));
	}

	/**
	 * Unlike Minecraft, this copy is flat text and drops the style.
	 */
	default MutableComponent copy() {
		return Component.literal(getString());
	}

	/** The text without its style. */
	default MutableComponent plainCopy() {
		return Component.literal(getString());
	}

	default Style getStyle() {
		return Style.EMPTY;
	}

	/** The text as it is drawn, in this component's style. */
	default FormattedCharSequence getVisualOrderText() {
		return new FormattedCharSequence(getString(), getStyle());
	}
}
