// Stand-in for Minecraft's Component: a piece of chat text.
package net.minecraft.network.chat;

public interface Component {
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
}
