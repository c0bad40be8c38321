/*
 * This runs each tick for an ice spike. It makes the spike visible and counts its hit and spawn
 * animation timers down by one per call until each reaches zero.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.zennerio.blockfactorysbosses.entity.IceSpikeEntity;

public class SpikeTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.setInvisible(false);
		// The positive check stops the countdown at 0. A timer set to 20 reaches 0 after 20 calls
		// and is then left alone.
		if ((0 < (entity instanceof IceSpikeEntity _datEntI ? _datEntI.getEntityData().get(IceSpikeEntity.DATA_hit_animation_time) : 0))) {
			if (entity instanceof IceSpikeEntity _datEntSetI)
				_datEntSetI.getEntityData().set(IceSpikeEntity.DATA_hit_animation_time, ((entity instanceof IceSpikeEntity _datEntI ? _datEntI.getEntityData().get(IceSpikeEntity.DATA_hit_animation_time) : 0) - 1));
		}
		if ((0 < (entity instanceof IceSpikeEntity _datEntI ? _datEntI.getEntityData().get(IceSpikeEntity.DATA_SpawnAnimTime) : 0))) {
			if (entity instanceof IceSpikeEntity _datEntSetI)
				_datEntSetI.getEntityData().set(IceSpikeEntity.DATA_SpawnAnimTime, ((entity instanceof IceSpikeEntity _datEntI ? _datEntI.getEntityData().get(IceSpikeEntity.DATA_SpawnAnimTime) : 0) - 1));
		}
	}
}
