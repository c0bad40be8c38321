// Stand-in for NeoForge's EntityAttributeModificationEvent: posted on the mod buses for mods to give entity types more attributes.
package net.neoforged.neoforge.event.entity;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.Event;

public class EntityAttributeModificationEvent extends Event {
	public void add(EntityType<? extends LivingEntity> entityType, Holder<Attribute> attribute, double value) {
		DefaultAttributes.getSupplier(entityType).instances.put(attribute, value);
	}

	public void add(EntityType<? extends LivingEntity> entityType, Holder<Attribute> attribute) {
		add(entityType, attribute, attribute.value().getDefaultValue());
	}
}
