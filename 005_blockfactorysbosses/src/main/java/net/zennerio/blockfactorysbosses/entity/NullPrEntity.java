/*
 * An arrow-based projectile with an empty pickup item that, after every normal arrow tick, hands
 * itself to a procedure.
 */
package net.zennerio.blockfactorysbosses.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.zennerio.blockfactorysbosses.procedures.NullPrWhileProjectileFlyingTickProcedure;

public class NullPrEntity extends AbstractArrow {
	public NullPrEntity(EntityType<? extends NullPrEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected ItemStack getDefaultPickupItem() {
		// The empty stack means a player picking this up gets nothing.
		return ItemStack.EMPTY;
	}

	@Override
	public void tick() {
		super.tick();
		NullPrWhileProjectileFlyingTickProcedure.execute(this);
	}
}
