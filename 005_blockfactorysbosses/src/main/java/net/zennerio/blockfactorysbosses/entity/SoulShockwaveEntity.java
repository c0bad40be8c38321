/*
 * An arrow-based projectile with no pickup item. After the base arrow logic handles a block hit, a
 * procedure receives the level and this projectile.
 */
package net.zennerio.blockfactorysbosses.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.zennerio.blockfactorysbosses.procedures.SoulShockwaveProjectileHitsBlockProcedure;

public class SoulShockwaveEntity extends AbstractArrow {
	public SoulShockwaveEntity(EntityType<? extends SoulShockwaveEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected ItemStack getDefaultPickupItem() {
		return ItemStack.EMPTY;
	}

	@Override
	public void onHitBlock(BlockHitResult blockHitResult) {
		super.onHitBlock(blockHitResult);
		SoulShockwaveProjectileHitsBlockProcedure.execute(this.level(), this);
	}
}
