// Stand-in for Minecraft's DamageTypes: the keys of the vanilla damage types the parts name.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
	ResourceKey<DamageType> GENERIC = key("generic");
	ResourceKey<DamageType> MAGIC = key("magic");
	ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic");
	ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
	ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
	ResourceKey<DamageType> WITHER = key("wither");

	private static ResourceKey<DamageType> key(String name) {
		return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
	}

	ResourceKey<DamageType> ARROW = key("arrow");
	ResourceKey<DamageType> IN_FIRE = key("in_fire");

	ResourceKey<DamageType> TRIDENT = key("trident");
	ResourceKey<DamageType> THORNS = key("thorns");
}
