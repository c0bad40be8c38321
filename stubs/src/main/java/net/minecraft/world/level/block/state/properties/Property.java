// Stand-in for Minecraft's Property: a named value a block state holds, such as whether leaves are persistent.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
	private final String name;

	protected Property(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
