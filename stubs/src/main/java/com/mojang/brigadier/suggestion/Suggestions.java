// Stand-in for Brigadier's Suggestions: the texts offered for what is being typed.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
	private final List<String> list;

	public Suggestions(List<String> list) {
		this.list = list;
	}
}
