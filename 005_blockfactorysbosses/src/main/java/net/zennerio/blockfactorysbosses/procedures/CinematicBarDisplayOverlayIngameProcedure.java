/*
 * Decides whether a position should show cinematic bars by scanning the entities near it for a
 * boss that is inside one of its cinematic animation windows. It reads synced counters from four
 * boss types. For the infernal dragon it reads the spawn and dive timers, for the yeti the
 * ground-smash timer, for the underworld knight the spawn and undead-cinematic timers, and for the
 * sandworm the spawn timer. A single match is enough to return true.
 */
package net.zennerio.blockfactorysbosses.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;
import net.zennerio.blockfactorysbosses.entity.SandwormEntity;
import net.zennerio.blockfactorysbosses.entity.UnderworldKnightEntity;
import net.zennerio.blockfactorysbosses.entity.YetiEntity;

public class CinematicBarDisplayOverlayIngameProcedure {
	/**
	 * x, y and z give the centre of the search. With no entity nearby, or none in a matching
	 * window, the result stays false.
	 */
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		boolean is_cinematic = false;
		is_cinematic = false;
		{
			final Vec3 _center = new Vec3(x, y, z);
			// The box starts as the single centre point and is inflated by 16 on each side, giving
			// a 32-block cube. The distance sort does not change the result, because every entity
			// is checked and a match does not end the loop.
			List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(16), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
			for (Entity entityiterator : _entfound) {
				// The windows are: dragon spawn above 10 up to 236, or dive above 10 up to 70;
				// yeti smash above 10 up to 109; knight spawn from 10 up to 226, or undead above
				// 10 up to 70; sandworm spawn from 10 up to 170. For example, a yeti at 10 does
				// not count while one at 11 does, but a knight or sandworm at 10 does count.
				if (entityiterator instanceof InfernalDragonEntity
						&& ((entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) : 0) > 10
								&& (entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) : 0) <= 236
								|| (entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_dive_cooldown) : 0) > 10
										&& (entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_dive_cooldown) : 0) <= 70)
						|| (entityiterator instanceof YetiEntity && (entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_groundsmash_animtime) : 0) > 10
								&& (entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_groundsmash_animtime) : 0) <= 109)
						|| (entityiterator instanceof UnderworldKnightEntity
								&& ((entityiterator instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) : 0) >= 10
										&& (entityiterator instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) : 0) <= 226
										|| (entityiterator instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_undead_cinematic) : 0) > 10
												&& (entityiterator instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_undead_cinematic) : 0) <= 70))
						|| (entityiterator instanceof SandwormEntity
								&& ((entityiterator instanceof SandwormEntity _datEntI ? _datEntI.getEntityData().get(SandwormEntity.DATA_spawn_animtime) : 0) >= 10
										&& (entityiterator instanceof SandwormEntity _datEntI ? _datEntI.getEntityData().get(SandwormEntity.DATA_spawn_animtime) : 0) <= 170))) {
					// The flag is never reset inside the loop, so a later entity that does not
					// match cannot undo an earlier match.
					is_cinematic = true;
				}
			}
		}
		if (is_cinematic) {
			return true;
		}
		return false;
	}
}
