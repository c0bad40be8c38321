// Stand-in for Minecraft's Property: a named value a block state holds, such as whether leaves are persistent.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>> {
	private final String name;

	protected Property(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The values the property may take, the first being a new state's. */
	public abstract Collection<T> getPossibleValues();
}
