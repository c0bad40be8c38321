// Stand-in for Minecraft's DamageSources: makes the damage sources of the damage types of a level's registries.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
	private final Registry<DamageType> damageTypes;

	public DamageSources(RegistryAccess registryAccess) {
		this.damageTypes = registryAccess.registryOrThrow(Registries.DAMAGE_TYPE);
	}

	public DamageSource source(ResourceKey<DamageType> key) {
		return new DamageSource(damageTypes.getHolderOrThrow(key));
	}

	public DamageSource source(ResourceKey<DamageType> key, Entity directEntity, Entity causingEntity) {
		return new DamageSource(damageTypes.getHolderOrThrow(key), directEntity, causingEntity);
	}

	/**
	 * Each call here builds a new source, where Minecraft's generic and magic return one source
	 * made when DamageSources is built.
	 */
	public DamageSource generic() {
		return source(DamageTypes.GENERIC);
	}

	public DamageSource magic() {
		return source(DamageTypes.MAGIC);
	}

	public DamageSource indirectMagic(Entity directEntity, Entity causingEntity) {
		return source(DamageTypes.INDIRECT_MAGIC, directEntity, causingEntity);
	}

	public DamageSource playerAttack(Player player) {
		return source(DamageTypes.PLAYER_ATTACK, player, player);
	}

	public DamageSource arrow(AbstractArrow arrow, Entity owner) {
		return source(DamageTypes.ARROW, arrow, owner);
	}

	public DamageSource mobAttack(LivingEntity mob) {
		return source(DamageTypes.MOB_ATTACK, mob, mob);
	}

	public DamageSource trident(Entity trident, Entity thrower) {
		return source(DamageTypes.TRIDENT, trident, thrower);
	}
}
