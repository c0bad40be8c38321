// Stand-in for Minecraft's ProjectileWeaponItem: a weapon that shoots the arrows its holder carries.
package net.minecraft.world.item;

/**
 * None of the game's ammunition or shooting methods.
 */
public abstract class ProjectileWeaponItem extends Item {
	public ProjectileWeaponItem(Item.Properties properties) {
		super(properties);
	}
}
