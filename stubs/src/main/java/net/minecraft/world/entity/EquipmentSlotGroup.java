// Stand-in for Minecraft's EquipmentSlotGroup: the slots in which an item's attribute modifier or an enchantment applies.
package net.minecraft.world.entity;

import java.util.Locale;
import java.util.function.Predicate;

import com.mojang.serialization.Codec;

public enum EquipmentSlotGroup {
	/**
	 * Minecraft's HAND and BODY groups are missing here.
	 */
	ANY(slot -> true), MAINHAND(EquipmentSlot.MAINHAND), OFFHAND(EquipmentSlot.OFFHAND), FEET(EquipmentSlot.FEET), LEGS(EquipmentSlot.LEGS), CHEST(EquipmentSlot.CHEST), HEAD(EquipmentSlot.HEAD),
	ARMOR(slot -> slot.ordinal() >= EquipmentSlot.FEET.ordinal());

	/** Known in data by its lower-case name. */
	public static final Codec<EquipmentSlotGroup> CODEC = Codec.STRING.xmap(name -> valueOf(name.toUpperCase(Locale.ROOT)), group -> group.name().toLowerCase(Locale.ROOT));

	private final Predicate<EquipmentSlot> predicate;

	EquipmentSlotGroup(EquipmentSlot slot) {
		this(other -> other == slot);
	}

	EquipmentSlotGroup(Predicate<EquipmentSlot> predicate) {
		this.predicate = predicate;
	}

	public boolean test(EquipmentSlot slot) {
		return predicate.test(slot);
	}
}
