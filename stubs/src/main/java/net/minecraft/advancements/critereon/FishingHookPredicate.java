// Stand-in for Minecraft's FishingHookPredicate: checks that the entity is a fishing hook, fishing in open water or not.
package net.minecraft.advancements.critereon;

import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.phys.Vec3;

public record FishingHookPredicate(Optional<Boolean> inOpenWater) implements EntitySubPredicate {
	public static final MapCodec<FishingHookPredicate> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			Codec.BOOL.optionalFieldOf("in_open_water").forGetter(FishingHookPredicate::inOpenWater)
	).apply(instance, FishingHookPredicate::new));

	public static FishingHookPredicate inOpenWater(boolean inOpenWater) {
		return new FishingHookPredicate(Optional.of(inOpenWater));
	}

	@Override
	public boolean matches(Entity entity, ServerLevel level, Vec3 position) {
		return entity instanceof FishingHook hook && inOpenWater.map(value -> value == hook.isOpenWaterFishing()).orElse(true);
	}

	@Override
	public String getType() {
		return "minecraft:fishing_hook";
	}
}
