// Stand-in for the Jade mod's Tooltip: lines of elements, each line keeping its left and right parts.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import snownee.jade.api.ITooltip;
import snownee.jade.api.ui.IElement;

public class Tooltip implements ITooltip {
	public final List<Map<IElement.Align, List<IElement>>> lines = new ArrayList<>();

	@Override
	public List<IElement> get(int index, IElement.Align align) {
		while (lines.size() <= index) {
			lines.add(new EnumMap<>(IElement.Align.class));
		}
		return lines.get(index).computeIfAbsent(align, key -> new ArrayList<>());
	}

	@Override
	public void add(IElement element) {
		get(lines.size(), element.getAlignment()).add(element);
	}
}
