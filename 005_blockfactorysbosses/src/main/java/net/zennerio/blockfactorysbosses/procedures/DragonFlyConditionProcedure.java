/*
 * Returns true for an infernal dragon with no spawn animation running whose boss phase is negative
 * or exactly 2.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;

public class DragonFlyConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Any other entity reads both values as 0, and phase 0 makes the result false.
		if ((entity instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) : 0) == 0 && ((entity instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_boss_phase) : 0) < 0 || (entity instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_boss_phase) : 0) == 2)) {
			return true;
		}
		return false;
	}
}
