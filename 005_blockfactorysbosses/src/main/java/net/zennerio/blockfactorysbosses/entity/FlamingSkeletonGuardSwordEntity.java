/*
 * A hostile mob with no behaviour beyond Monster's; the constructor only passes the type and level
 * up.
 */
package net.zennerio.blockfactorysbosses.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class FlamingSkeletonGuardSwordEntity extends Monster {
	public FlamingSkeletonGuardSwordEntity(EntityType<FlamingSkeletonGuardSwordEntity> type, Level world) {
		super(type, world);
	}
}
