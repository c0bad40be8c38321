/*
 * This clears the hit entity's damage-immunity ticks, so the next hit can land at once.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;

public class SwordShockwaveProjectileHitsLivingEntityProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.invulnerableTime = 0;
	}
}
