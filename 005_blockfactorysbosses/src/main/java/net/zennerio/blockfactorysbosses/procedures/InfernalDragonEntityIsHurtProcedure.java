/*
 * Starts the dragon's hit animation by setting its synced hit timer to 13, but only while the
 * timer is 0, so a hit during a running animation does not restart it; the write happens
 * server-side only.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;

public class InfernalDragonEntityIsHurtProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if ((entity instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_hit_animtime) : 0) == 0) {
			if (!world.isClientSide()) {
				if (entity instanceof InfernalDragonEntity _datEntSetI)
					_datEntSetI.getEntityData().set(InfernalDragonEntity.DATA_hit_animtime, 13);
			}
		}
	}
}
