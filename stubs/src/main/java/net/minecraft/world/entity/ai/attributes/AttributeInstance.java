// Stand-in for Minecraft's AttributeInstance: an entity's base value of one attribute and its modifiers by id, giving the attribute's value.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
	private final Holder<Attribute> attribute;
	private final Map<ResourceLocation, AttributeModifier> modifierById = new LinkedHashMap<>();
	private double baseValue;

	public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
		this.attribute = attribute;
		this.baseValue = baseValue;
	}

	public double getBaseValue() {
		return baseValue;
	}

	public void setBaseValue(double baseValue) {
		this.baseValue = baseValue;
	}

	public void addTransientModifier(AttributeModifier modifier) {
		if (modifierById.putIfAbsent(modifier.id(), modifier) != null) {
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		}
	}

	public void removeModifier(ResourceLocation id) {
		modifierById.remove(id);
	}

	/** The base plus the added values, then the multiples of that sum, then each total multiplier; kept within the attribute's bounds. */
	public double getValue() {
		double base = baseValue;
		for (AttributeModifier modifier : modifierById.values()) {
			if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE) {
				base += modifier.amount();
			}
		}
		double total = base;
		for (AttributeModifier modifier : modifierById.values()) {
			if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) {
				total += base * modifier.amount();
			}
		}
		for (AttributeModifier modifier : modifierById.values()) {
			if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) {
				total *= 1.0 + modifier.amount();
			}
		}
		return attribute.value().sanitizeValue(total);
	}
}
