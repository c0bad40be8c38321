/*
 * An arrow-based projectile with no pickup item that calls a procedure for each kind of hit, each
 * time after the base arrow handling.
 */
package net.zennerio.blockfactorysbosses.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.zennerio.blockfactorysbosses.procedures.SwordShockwaveProjectileHitsBlockProcedure;
import net.zennerio.blockfactorysbosses.procedures.SwordShockwaveProjectileHitsLivingEntityProcedure;

public class SwordShockwaveEntity extends AbstractArrow {
	public SwordShockwaveEntity(EntityType<? extends SwordShockwaveEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected ItemStack getDefaultPickupItem() {
		return ItemStack.EMPTY;
	}

	@Override
	public void onHitEntity(EntityHitResult entityHitResult) {
		super.onHitEntity(entityHitResult);
		// Only the struck entity goes to the procedure; the base arrow hit, with its damage, has
		// already run.
		SwordShockwaveProjectileHitsLivingEntityProcedure.execute(entityHitResult.getEntity());
	}

	@Override
	public void onHitBlock(BlockHitResult blockHitResult) {
		super.onHitBlock(blockHitResult);
		// The block procedure gets the level and this projectile, so it can read where the
		// shockwave landed.
		SwordShockwaveProjectileHitsBlockProcedure.execute(this.level(), this);
	}
}
