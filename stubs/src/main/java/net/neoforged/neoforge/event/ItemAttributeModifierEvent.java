// Stand-in for NeoForge's ItemAttributeModifierEvent: posted whenever a stack's attribute modifiers are asked for, so mods can add to them.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
	private final ItemStack stack;
	private final List<ItemAttributeModifiers.Entry> entries;

	public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaultModifiers) {
		this.stack = stack;
		this.entries = new ArrayList<>(defaultModifiers.modifiers());
	}

	public ItemStack getItemStack() {
		return stack;
	}

	/**
	 * This always returns true and keeps duplicates, but NeoForge returns false when that
	 * attribute already has a modifier with this id.
	 */
	public boolean addModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
		return entries.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
	}

	public ItemAttributeModifiers build() {
		return new ItemAttributeModifiers(List.copyOf(entries));
	}
}
