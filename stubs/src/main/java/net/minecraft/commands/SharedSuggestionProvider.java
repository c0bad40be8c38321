// Stand-in for Minecraft's SharedSuggestionProvider: offers the texts that start like what is typed.
package net.minecraft.commands;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
	static CompletableFuture<Suggestions> suggest(Stream<String> strings, SuggestionsBuilder builder) {
		// Case-sensitive here, unlike Minecraft's.
		strings.filter(text -> text.startsWith(builder.getRemaining())).forEach(builder::suggest);
		return builder.buildFuture();
	}
}
