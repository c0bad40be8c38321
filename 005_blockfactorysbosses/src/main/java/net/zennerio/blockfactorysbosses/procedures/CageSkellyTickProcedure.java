/*
 * Lowers a CageSkellyEntity's synced hit_animation_time by one on each call while it is positive;
 * null and other entity types are skipped.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.CageSkellyEntity;

public class CageSkellyTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Decrementing only above zero makes the counter settle at zero: 1 becomes 0 and no
		// further change follows.
		if (0 < (entity instanceof CageSkellyEntity _datEntI ? _datEntI.getEntityData().get(CageSkellyEntity.DATA_hit_animation_time) : 0)) {
			if (entity instanceof CageSkellyEntity _datEntSetI)
				_datEntSetI.getEntityData().set(CageSkellyEntity.DATA_hit_animation_time,
						(entity instanceof CageSkellyEntity _datEntI ? _datEntI.getEntityData().get(CageSkellyEntity.DATA_hit_animation_time) : 0) - 1);
		}
	}
}
