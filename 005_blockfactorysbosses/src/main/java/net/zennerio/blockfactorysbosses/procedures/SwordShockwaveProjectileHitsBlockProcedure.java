/*
 * When the sword shockwave hits a block, this emits eight magical-dot particles at its exact
 * position and then removes the projectile.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModParticleTypes;

public class SwordShockwaveProjectileHitsBlockProcedure {
	public static void execute(LevelAccessor world, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		// With zero spread, all eight particles start at one point, and their shared speed is
		// random below 0.1.
		if (world instanceof ServerLevel _level)
			_level.sendParticles(BlockFactorysBossesModParticleTypes.MAGICAL_DOT.get(), immediatesourceentity.getX(), immediatesourceentity.getY(), immediatesourceentity.getZ(), 8, 0, 0, 0, Math.random() * 0.1);
		if (!immediatesourceentity.level().isClientSide())
			immediatesourceentity.discard();
	}
}
