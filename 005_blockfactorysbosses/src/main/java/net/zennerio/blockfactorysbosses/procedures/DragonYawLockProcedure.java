/*
 * Returns true when the infernal dragon's attack animation counter is 0.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;

public class DragonYawLockProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Any entity that is not a dragon reads 0 and returns true.
		if ((entity instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_attack_animtime) : 0) == 0) {
			return true;
		}
		return false;
	}
}
