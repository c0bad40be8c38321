// Stand-in for Minecraft's EntitySubPredicate: a check particular to one type of entity; its type names it in the saved form.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public interface EntitySubPredicate {
	Codec<EntitySubPredicate> CODEC = Codec.lazyInitialized(() -> Codec.STRING.dispatch("type", EntitySubPredicate::getType, type -> type.equals("minecraft:fishing_hook") ? FishingHookPredicate.CODEC : null));

	boolean matches(Entity entity, ServerLevel level, Vec3 position);

	String getType();
}
