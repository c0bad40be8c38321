// Stand-in for Minecraft's AbstractArrow: an arrow shot from its owner's eyes, carrying the weapon that shot it.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
	private ItemStack firedFromWeapon = ItemStack.EMPTY;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
		this(type, level);
		setPos(owner.getX(), owner.getEyeY() - 0.1F, owner.getZ());
		setOwner(owner);
		this.firedFromWeapon = firedFromWeapon.copy();
	}

	public ItemStack getWeaponItem() {
		return firedFromWeapon;
	}
}
