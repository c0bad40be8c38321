// Stand-in for Minecraft's EntityPredicate: the checks an entity must pass, here the checks particular to its type.
package net.minecraft.advancements.critereon;

import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Only the type-specific check is kept; Minecraft's EntityPredicate also checks entity type,
 * distance, location, effects, NBT, flags, equipment, vehicle, passenger, target, team and slots,
 * and its Builder sets each of these.
 */
public record EntityPredicate(Optional<EntitySubPredicate> subPredicate) {
	public static final Codec<EntityPredicate> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			EntitySubPredicate.CODEC.optionalFieldOf("type_specific").forGetter(EntityPredicate::subPredicate)
	).apply(instance, EntityPredicate::new));

	/** A missing entity never matches. */
	public boolean matches(ServerLevel level, Vec3 position, Entity entity) {
		return entity != null && subPredicate.map(predicate -> predicate.matches(entity, level, position)).orElse(true);
	}

	public static class Builder {
		private Optional<EntitySubPredicate> subPredicate = Optional.empty();

		public static Builder entity() {
			return new Builder();
		}

		public Builder subPredicate(EntitySubPredicate subPredicate) {
			this.subPredicate = Optional.of(subPredicate);
			return this;
		}

		public EntityPredicate build() {
			return new EntityPredicate(subPredicate);
		}
	}
}
