/*
 * Counts a BigCageSkellyEntity's synced hit_animation_time down by one on each call while it is
 * above zero; null and other entity types are ignored.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.BigCageSkellyEntity;

public class BigSkellyCageSkellyProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Checking for a positive value first keeps the counter from going negative: 2 goes to 1,
		// then 0, then stops.
		if (0 < (entity instanceof BigCageSkellyEntity _datEntI ? _datEntI.getEntityData().get(BigCageSkellyEntity.DATA_hit_animation_time) : 0)) {
			if (entity instanceof BigCageSkellyEntity _datEntSetI)
				_datEntSetI.getEntityData().set(BigCageSkellyEntity.DATA_hit_animation_time,
						(entity instanceof BigCageSkellyEntity _datEntI ? _datEntI.getEntityData().get(BigCageSkellyEntity.DATA_hit_animation_time) : 0) - 1);
		}
	}
}
