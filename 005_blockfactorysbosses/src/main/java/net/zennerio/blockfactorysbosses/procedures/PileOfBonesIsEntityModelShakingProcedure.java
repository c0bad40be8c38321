/*
 * Reports the bones model as shaking while its synced hit animation timer is above 0; any entity
 * that is not a PileOfBonesEntity reads 0 and returns false.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.PileOfBonesEntity;

public class PileOfBonesIsEntityModelShakingProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof PileOfBonesEntity _datEntI ? _datEntI.getEntityData().get(PileOfBonesEntity.DATA_hit_animation_time) : 0) > 0) {
			return true;
		}
		return false;
	}
}
