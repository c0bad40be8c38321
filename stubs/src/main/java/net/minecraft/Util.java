// Stand-in for Minecraft's Util: small helpers.
package net.minecraft;

import java.util.function.Consumer;

public class Util {
	/** A consumer that hands the text on after the prefix. */
	public static Consumer<String> prefix(String prefix, Consumer<String> consumer) {
		return text -> consumer.accept(prefix + text);
	}
}
