// Stand-in for Minecraft's EnchantmentEntityEffect: what an enchantment does to an entity, read from its data by the type registered for it.
package net.minecraft.world.item.enchantment.effects;

import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.phys.Vec3;

public interface EnchantmentEntityEffect {
	@SuppressWarnings({"unchecked", "rawtypes"})
	Codec<EnchantmentEntityEffect> CODEC = Codec.lazyInitialized(() -> BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE.byNameCodec()
			.<EnchantmentEntityEffect>dispatch("type", EnchantmentEntityEffect::codec, (Function) Function.identity()));

	/** The game's effect types that the data names. */
	static MapCodec<? extends EnchantmentEntityEffect> bootstrap(Registry<MapCodec<? extends EnchantmentEntityEffect>> registry) {
		// Only apply_mob_effect is registered here; the game registers many more types.
		return Registry.register(registry, ResourceLocation.withDefaultNamespace("apply_mob_effect"), ApplyMobEffect.CODEC);
	}

	void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity entity, Vec3 origin);

	MapCodec<? extends EnchantmentEntityEffect> codec();
}
