// Stand-in for Brigadier's CommandDispatcher: parses a command line along the registered node tree, checks each node's requirement and runs the command found.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/**
 * Takes the first child whose parse succeeds, where Brigadier parses every matching child and
 * keeps the best result; redirects and forks are not handled.
 */
public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		CommandContext<S> context = new CommandContext<>(source);
		CommandNode<S> node = root;
		while (reader.canRead()) {
			if (node != root) {
				if (reader.peek() != ' ') {
					throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data at position " + reader.getCursor() + ": " + input);
				}
				reader.skip();
			}
			CommandNode<S> next = null;
			CommandSyntaxException error = null;
			int start = reader.getCursor();
			for (CommandNode<S> child : node.getChildren()) {
				reader.setCursor(start);
				try {
					if (child.canUse(source) && child.parse(reader, context)) {
						next = child;
						break;
					}
				} catch (CommandSyntaxException e) {
					error = e;
				}
			}
			if (next == null) {
				reader.setCursor(start);
				if (error != null) {
					throw error;
				}
				throw new CommandSyntaxException("Unknown or incomplete command, see below for error at position " + start + ": " + input);
			}
			node = next;
		}
		if (node.getCommand() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command, see below for error at position " + reader.getCursor() + ": " + input);
		}
		return node.getCommand().run(context);
	}
}
