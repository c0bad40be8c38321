/*
 * Returns true when the infernal dragon's spawn animation counter is 0.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;

public class DragonGroundConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Entities that are not dragons read 0, so they also return true.
		if ((entity instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) : 0) == 0) {
			return true;
		} 
		return false;
	}
}
