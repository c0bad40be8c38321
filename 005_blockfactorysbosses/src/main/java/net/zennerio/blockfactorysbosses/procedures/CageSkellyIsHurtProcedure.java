/*
 * Tells whether an entity is a CageSkellyEntity with its synced hit_animation_time still above
 * zero; a null entity or any other type gives false.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.CageSkellyEntity;

public class CageSkellyIsHurtProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof CageSkellyEntity _datEntI ? _datEntI.getEntityData().get(CageSkellyEntity.DATA_hit_animation_time) : 0) > 0) {
			return true;
		}
		return false;
	}
}
