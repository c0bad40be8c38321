/*
 * This reports whether an ice spike's hit-animation timer is still positive. A null entity or any
 * other entity type gives false.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.IceSpikeEntity;

public class SpikeShakeProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (0 < (entity instanceof IceSpikeEntity _datEntI ? _datEntI.getEntityData().get(IceSpikeEntity.DATA_hit_animation_time) : 0));
	}
}
