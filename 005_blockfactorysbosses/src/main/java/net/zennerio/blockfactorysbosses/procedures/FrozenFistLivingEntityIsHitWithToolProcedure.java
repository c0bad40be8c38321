/*
 * Freezes a hit entity at once and shows a burst of snowflakes on it; a null entity is ignored.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModParticleTypes;

public class FrozenFistLivingEntityIsHitWithToolProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// A hit freezes the target fully, as powder snow would.
		entity.setTicksFrozen(entity.getTicksRequiredToFreeze());
		// Particles are sent only from a server level: 10 flakes, spread 0.5 on each axis, 1 block
		// above the feet.
		if (world instanceof ServerLevel _level)
			_level.sendParticles(BlockFactorysBossesModParticleTypes.SNOW_FLAKE.get(), entity.getX(), entity.getY() + 1, entity.getZ(), 10, 0.5, 0.5, 0.5, 0);
	}
}
