/*
 * Reports true only for a BigCageSkellyEntity whose hit_animation_time data is above 0; null and
 * any other entity give false.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.BigCageSkellyEntity;

public class SkellyBigCageHurtProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof BigCageSkellyEntity _datEntI ? _datEntI.getEntityData().get(BigCageSkellyEntity.DATA_hit_animation_time) : 0) > 0) {
			return true;
		}
		return false;
	}
}
