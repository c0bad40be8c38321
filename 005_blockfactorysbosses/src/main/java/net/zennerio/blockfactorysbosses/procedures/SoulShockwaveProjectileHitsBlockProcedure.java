/*
 * On a block hit, this turns the projectile into a lingering effect. It sends three flat bursts of
 * mod particles at the projectile's position and spawns a soul-area entity in the block containing
 * it. Then it removes the projectile. Particles and the spawn need a server level, while the
 * discard is guarded by the projectile's own level.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModEntities;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModParticleTypes;

public class SoulShockwaveProjectileHitsBlockProcedure {
	public static void execute(LevelAccessor world, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		// Each burst starts 0.1 above the projectile and spreads 0.5 sideways but only 0.01
		// vertically, so it hugs the surface. Each burst's speed is random, from 0 to just under
		// its multiplier (1.2, 0.9, 1.5).
		if (world instanceof ServerLevel _level)
			_level.sendParticles(BlockFactorysBossesModParticleTypes.SOUL_CLOUD.get(), immediatesourceentity.getX(), immediatesourceentity.getY() + 0.1, immediatesourceentity.getZ(), 15, 0.5, 0.01, 0.5, Math.random() * 1.2);
		if (world instanceof ServerLevel _level)
			_level.sendParticles(BlockFactorysBossesModParticleTypes.BLACK_FALLING_DUST.get(), immediatesourceentity.getX(), immediatesourceentity.getY() + 0.1, immediatesourceentity.getZ(), 15, 0.5, 0.01, 0.5, Math.random() * 0.9);
		if (world instanceof ServerLevel _level)
			_level.sendParticles(BlockFactorysBossesModParticleTypes.MAGICAL_DOT.get(), immediatesourceentity.getX(), immediatesourceentity.getY() + 0.1, immediatesourceentity.getZ(), 8, 0.5, 0.01, 0.5, Math.random() * 1.5);
		if (world instanceof ServerLevel _level) {
			Entity entityToSpawn = BlockFactorysBossesModEntities.SOUL_AREA.get().spawn(_level, BlockPos.containing(immediatesourceentity.getX(), immediatesourceentity.getY(), immediatesourceentity.getZ()), MobSpawnType.MOB_SUMMONED);
			if (entityToSpawn != null) {
				// The yaw is drawn from [0, 360) degrees, so areas spawned one after another face
				// random directions.
				entityToSpawn.setYRot(world.getRandom().nextFloat() * 360F);
			}
		}
		// Discarding comes last because every step above still reads the projectile's coordinates.
		if (!immediatesourceentity.level().isClientSide())
			immediatesourceentity.discard();
	}
}
