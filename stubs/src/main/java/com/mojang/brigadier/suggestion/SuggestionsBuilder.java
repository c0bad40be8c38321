// Stand-in for Brigadier's SuggestionsBuilder: collects the suggestions for the text typed so far.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.Message;

public class SuggestionsBuilder {
	private final String remaining;
	private final List<String> result = new ArrayList<>();

	public SuggestionsBuilder(String remaining) {
		this.remaining = remaining;
	}

	/** The text typed for the argument so far. */
	public String getRemaining() {
		return remaining;
	}

	public SuggestionsBuilder suggest(String text) {
		result.add(text);
		return this;
	}

	/** A number offered with a tooltip. */
	public SuggestionsBuilder suggest(int value, Message tooltip) {
		// Tooltip joined into the text; Brigadier keeps it apart.
		result.add(value + " (" + tooltip.getString() + ")");
		return this;
	}

	public CompletableFuture<Suggestions> buildFuture() {
		return CompletableFuture.completedFuture(new Suggestions(List.copyOf(result)));
	}
}
