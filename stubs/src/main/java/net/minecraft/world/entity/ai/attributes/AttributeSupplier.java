// Stand-in for Minecraft's AttributeSupplier: the attributes an entity type has, with their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
	public final Map<Holder<Attribute>, Double> instances;

	AttributeSupplier(Map<Holder<Attribute>, Double> instances) {
		this.instances = instances;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		private final Map<Holder<Attribute>, Double> instances = new LinkedHashMap<>();

		public Builder add(Holder<Attribute> attribute) {
			return add(attribute, attribute.value().getDefaultValue());
		}

		public Builder add(Holder<Attribute> attribute, double value) {
			instances.put(attribute, value);
			return this;
		}

		public AttributeSupplier build() {
			// Unlike Minecraft's, this copy stays mutable and the builder stays usable after
			// build.
			return new AttributeSupplier(new LinkedHashMap<>(instances));
		}
	}
}
