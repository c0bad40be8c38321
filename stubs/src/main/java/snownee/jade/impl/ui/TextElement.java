// Stand-in for the Jade mod's TextElement: a text in a tooltip.
package snownee.jade.impl.ui;

import net.minecraft.network.chat.Component;

public class TextElement extends Element {
	private final Component text;

	public TextElement(Component text) {
		this.text = text;
	}

	@Override
	public String getMessage() {
		return text.getString();
	}
}
