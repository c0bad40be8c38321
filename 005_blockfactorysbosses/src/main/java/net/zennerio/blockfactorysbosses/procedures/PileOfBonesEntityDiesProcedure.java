/*
 * Discards the entity on the server as soon as this runs; null entities and client-side calls are
 * ignored.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;

public class PileOfBonesEntityDiesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!entity.level().isClientSide())
			entity.discard();
	}
}
