/*
 * Counts a BigCageEntity's synced hit_animation_time down by one on each call while it is
 * positive; null and other entity types are left alone.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.BigCageEntity;

public class BigCageTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The positive check stops the countdown at zero: 1 becomes 0, then stays 0.
		if (0 < (entity instanceof BigCageEntity _datEntI ? _datEntI.getEntityData().get(BigCageEntity.DATA_hit_animation_time) : 0)) {
			if (entity instanceof BigCageEntity _datEntSetI)
				_datEntSetI.getEntityData().set(BigCageEntity.DATA_hit_animation_time,
						(entity instanceof BigCageEntity _datEntI ? _datEntI.getEntityData().get(BigCageEntity.DATA_hit_animation_time) : 0) - 1);
		}
	}
}
