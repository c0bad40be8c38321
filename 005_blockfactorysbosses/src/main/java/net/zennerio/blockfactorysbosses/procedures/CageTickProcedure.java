/*
 * Counts a CageEntity's synced hit_animation_time down by one on each call while it is positive,
 * leaving null and other entity types unchanged.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.CageEntity;

public class CageTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The positive check keeps the value from dropping below zero, so 1 becomes 0 and then
		// stays.
		if (0 < (entity instanceof CageEntity _datEntI ? _datEntI.getEntityData().get(CageEntity.DATA_hit_animation_time) : 0)) {
			if (entity instanceof CageEntity _datEntSetI)
				_datEntSetI.getEntityData().set(CageEntity.DATA_hit_animation_time,
						(entity instanceof CageEntity _datEntI ? _datEntI.getEntityData().get(CageEntity.DATA_hit_animation_time) : 0) - 1);
		}
	}
}
