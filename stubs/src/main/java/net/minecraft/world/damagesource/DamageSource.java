// Stand-in for Minecraft's DamageSource: one hit's damage type, the entity that dealt it and the one that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Holder<DamageType> type;
	private final Entity causingEntity;
	private final Entity directEntity;

	public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public DamageSource(Holder<DamageType> type, Entity entity) {
		this(type, entity, entity);
	}

	public DamageSource(Holder<DamageType> type) {
		this(type, null, null);
	}

	public boolean is(ResourceKey<DamageType> key) {
		return type.unwrapKey().map(key::equals).orElse(false);
	}

	public boolean is(TagKey<DamageType> tag) {
		return type.is(tag);
	}

	/** The entity that caused the damage, such as an arrow's shooter. */
	public Entity getEntity() {
		return causingEntity;
	}

	/** The entity that hit, such as the arrow. */
	public Entity getDirectEntity() {
		return directEntity;
	}
}
