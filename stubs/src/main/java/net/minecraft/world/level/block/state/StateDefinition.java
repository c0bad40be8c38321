// Stand-in for Minecraft's StateDefinition: the properties a block's states have, by name, and its first state, each property at its first value.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
	private final Map<String, Property<?>> propertiesByName;
	private final S any;

	private StateDefinition(Map<String, Property<?>> propertiesByName, S any) {
		this.propertiesByName = propertiesByName;
		this.any = any;
	}

	public S any() {
		return any;
	}

	/** The property of the name, or null. */
	public Property<?> getProperty(String name) {
		return propertiesByName.get(name);
	}

	public static class Builder<O, S> {
		private final O owner;
		private final Map<String, Property<?>> properties = new LinkedHashMap<>();

		public Builder(O owner) {
			this.owner = owner;
		}

		public Builder<O, S> add(Property<?>... properties) {
			for (Property<?> property : properties) {
				this.properties.put(property.getName(), property);
			}
			return this;
		}

		/** The definition, its first state made by the factory from the first value of each property. */
		public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
			Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
			for (Property<?> property : properties.values()) {
				// Only the first state is built, while Minecraft builds one for every mix of
				// values.
				values.put(property, property.getPossibleValues().iterator().next());
			}
			return new StateDefinition<>(Map.copyOf(properties), factory.apply(owner, values));
		}
	}
}
