// Stand-in for Brigadier's CommandContext: the source of a command being run.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
	private final S source;

	public CommandContext(S source) {
		this.source = source;
	}

	public S getSource() {
		return source;
	}

	private final Map<String, Object> arguments = new HashMap<>();

	/** Keeps the value read for an argument of the command line. */
	public CommandContext<S> withArgument(String name, Object value) {
		arguments.put(name, value);
		return this;
	}

	public <V> V getArgument(String name, Class<V> clazz) {
		Object value = arguments.get(name);
		if (value == null) {
			throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		}
		// Wrong type throws ClassCastException; Brigadier throws IllegalArgumentException.
		return clazz.cast(value);
	}
}
