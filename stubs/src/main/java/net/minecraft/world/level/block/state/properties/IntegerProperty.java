// Stand-in for Minecraft's IntegerProperty: a whole number from a range that a block state holds.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
	private final List<Integer> values;

	protected IntegerProperty(String name, int min, int max) {
		super(name);
		// Minecraft throws on min < 0 or max <= min; this stub does not.
		List<Integer> values = new ArrayList<>();
		for (int value = min; value <= max; value++) {
			values.add(value);
		}
		this.values = List.copyOf(values);
	}

	public static IntegerProperty create(String name, int min, int max) {
		return new IntegerProperty(name, min, max);
	}

	@Override
	public Collection<Integer> getPossibleValues() {
		return values;
	}
}
