// Stand-in for the Jade mod's ITooltip: the lines of a tooltip, each with its elements by alignment.
package snownee.jade.api;

import java.util.List;

import snownee.jade.api.ui.IElement;

public interface ITooltip {
	/** The elements of the line with the alignment, which may be changed. */
	List<IElement> get(int index, IElement.Align align);

	/** A new line with the element. */
	void add(IElement element);
}
