// Stand-in for NeoForge's EntityAttributeCreationEvent: posted on the mod buses for mods to give their entity types their attributes.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.Event;

public class EntityAttributeCreationEvent extends Event {
	public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
		// Merges into the existing supplier, where NeoForge throws on one.
		DefaultAttributes.getSupplier(entity).instances.putAll(map.instances);
	}
}
