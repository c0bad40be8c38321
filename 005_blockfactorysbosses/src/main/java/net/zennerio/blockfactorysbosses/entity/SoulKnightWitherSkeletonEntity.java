/*
 * A monster that, after the base death handling, hands only its level and last position to a
 * procedure, not itself or the killer.
 */
package net.zennerio.blockfactorysbosses.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.zennerio.blockfactorysbosses.procedures.SoulSkeletonsEntityDiesProcedure;

public class SoulKnightWitherSkeletonEntity extends Monster {
	public SoulKnightWitherSkeletonEntity(EntityType<SoulKnightWitherSkeletonEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public void die(DamageSource source) {
		super.die(source);
		SoulSkeletonsEntityDiesProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ());
	}
}
