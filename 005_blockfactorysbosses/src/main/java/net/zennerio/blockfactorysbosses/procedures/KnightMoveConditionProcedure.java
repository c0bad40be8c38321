/*
 * Returns true only when the knight's spawn and hit animation timers are both 0, so it is false
 * while either timer runs; a non-knight entity reads both as 0 and passes.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.UnderworldKnightEntity;

public class KnightMoveConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) : 0) == 0
				&& (entity instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_hit_animtime) : 0) == 0;
	}
}
