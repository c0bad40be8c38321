package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;

public class InfernalDragonDisplayConditionProcedure {
	/**
	 * Phase 3 and up pass; phase 2 itself does not. A null entity fails as well.
	 */
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// True past phase 2, where the dragon's second form is drawn. A non-dragon reads as phase 0
		// and does not pass.
		return ((entity instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_boss_phase) : 0) > 2);
	}
}
