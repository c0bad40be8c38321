/*
 * This returns true while the knight's boss phase is 2 or lower. A null entity gives false, while
 * other entity types read phase 0 and pass.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.UnderworldKnightEntity;

public class UnderworldKnightDisplayConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return ((entity instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_boss_phase) : 0) <= 2);
	}
}
