/*
 * Counts the pile of bones' hit animation timer down by 1 per call while it is positive and stops
 * at 0; for example, 3 becomes 2, 1 and then 0 over three calls and stays there.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.PileOfBonesEntity;

public class PileOfBonesOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (0 < (entity instanceof PileOfBonesEntity _datEntI ? _datEntI.getEntityData().get(PileOfBonesEntity.DATA_hit_animation_time) : 0)) {
			{
				if (entity instanceof PileOfBonesEntity _datEntSetI)
					_datEntSetI.getEntityData().set(PileOfBonesEntity.DATA_hit_animation_time, (entity instanceof PileOfBonesEntity _datEntI ? _datEntI.getEntityData().get(PileOfBonesEntity.DATA_hit_animation_time) : 0) - 1);
			}
		}
	}
}
