/*
 * Per-tick update for a poison area entity. Its velocity is zeroed, its synced living_time counter
 * drops by one per tick, and the server discards it once the counter is no longer positive. Poison
 * cloud particles are sent only while more than 25 ticks remain.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.zennerio.blockfactorysbosses.entity.PoisonAreaEntity;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModParticleTypes;

public class PoisonAreaOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Velocity is cleared every tick so the area never drifts from where it was spawned.
		entity.setDeltaMovement(new Vec3(0, 0, 0));
		if ((entity instanceof PoisonAreaEntity _datEntI ? _datEntI.getEntityData().get(PoisonAreaEntity.DATA_living_time) : 0) > 0) {
			if (entity instanceof PoisonAreaEntity _datEntSetI)
				_datEntSetI.getEntityData().set(PoisonAreaEntity.DATA_living_time, (entity instanceof PoisonAreaEntity _datEntI ? _datEntI.getEntityData().get(PoisonAreaEntity.DATA_living_time) : 0) - 1);
		} else {
			if (!entity.level().isClientSide())
				entity.discard();
		}
		// This reads the counter after this tick's decrement, so the last 25 ticks show no cloud.
		// Each tick sends 2 particles spread by 1 on x and z, 0 on y, with speed 0.05.
		if ((entity instanceof PoisonAreaEntity _datEntI ? _datEntI.getEntityData().get(PoisonAreaEntity.DATA_living_time) : 0) > 25) {
			if (world instanceof ServerLevel _level)
				_level.sendParticles(BlockFactorysBossesModParticleTypes.POISON_CLOUD.get(), entity.getX(), (entity.getY() + 0.05), entity.getZ(), 2, 1, 0, 1, 0.05);
		}
	}
}
