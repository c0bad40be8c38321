/*
 * Narrows the client camera's field of view to 30 and hides the GUI while a nearby boss plays a
 * cinematic animation. Each FOV event is stored in a shared static field. The code then scans the
 * entities around the camera entity. For each boss whose synced animation counter lies inside its
 * window, it blends between the current FOV and 30 and forces the view back to first person on the
 * local player. setFOV writes into whichever event was stored last.
 */
package net.zennerio.blockfactorysbosses.procedures;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;
import net.zennerio.blockfactorysbosses.entity.SandwormEntity;
import net.zennerio.blockfactorysbosses.entity.UnderworldKnightEntity;
import net.zennerio.blockfactorysbosses.entity.YetiEntity;

@EventBusSubscriber(Dist.CLIENT)
public class CinematicFOVProcedure {
	/**
	 * Latest ComputeFov event, which setFOV writes into; it is null until the first event arrives,
	 * so it must be set before any setFOV call.
	 */
	public static ViewportEvent.ComputeFov provider = null;

	public static void setFOV(double fov) {
		provider.setFOV(fov);
	}

	@SubscribeEvent
	public static void computeFOV(ViewportEvent.ComputeFov event) {
		// Stored before execute runs because every setFOV call made during the scan writes into
		// this event.
		provider = event;
		ClientLevel level = Minecraft.getInstance().level;
		Entity entity = provider.getCamera().getEntity();
		if (level != null && entity != null) {
			// The partial tick interpolates the position, so the scan is centred where the camera
			// entity is drawn this frame.
			Vec3 entPos = entity.getPosition((float) provider.getPartialTick());
			execute(provider, level, entPos.x(), entPos.y(), entPos.z(), provider.getFOV(), provider.getPartialTick());
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, double fov, double partialTick) {
		execute(null, world, x, y, z, fov, partialTick);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, double fov, double partialTick) {
		double animTick = 0;
		double deltaX = 0;
		double deltaY = 0;
		double deltaZ = 0;
		double animLen = 0;
		Vec3 center = new Vec3(x, y, z);
		// inflate(16) on a zero-size box gives a 32-block cube around the centre. Results are
		// ordered nearest first, and each matching boss calls setFOV in turn, so the last match in
		// that order sets the final value.
		List<Entity> entitiesFound = world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(16), e -> true).stream()
				.sorted(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(center))).toList();
		// Boss cinematics blend the FOV towards 30 and hide the GUI while they run
		for (Entity entityiterator : entitiesFound) {
			// A dragon counts while its spawn counter is 10 to 236 inclusive, or its dive cooldown
			// is above 10 up to 70. The spawn window is tested first below, so it wins when both
			// hold.
			if (entityiterator instanceof InfernalDragonEntity && ((entityiterator instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) : 0) >= 10 && (entityiterator instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) : 0) <= 236 || (entityiterator instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_dive_cooldown) : 0) > 10 && (entityiterator instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_dive_cooldown) : 0) <= 70)) {
				animTick = partialTick;
				if ((entityiterator instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) : 0) >= 10 && (entityiterator instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) : 0) <= 236) {
					animTick = (entityiterator instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) : 0) - 10;
					// animTick runs 0 to 226. For the first 34 ticks the FOV eases from the
					// current value to 30: with fov 70, animTick 17 and partialTick 0 the result
					// is 70*0.5 + 30*0.5 = 50.
					if (animTick < 34) {
						setFOV(fov * (1 - ((animTick - partialTick) / 34)) + 30 * ((animTick - partialTick) / 34));
					} else {
						// Ticks 34 to 49 hold 30, then ticks 50 to 226 ease back over 176 ticks.
						// At animTick 138 the weight is 88/176 = 0.5, giving 50 again for fov 70.
						setFOV(animTick < 50 ? 30 : 30 * (1 - ((animTick - partialTick - 50) / 176)) + fov * ((animTick - partialTick - 50) / 176));
					}
				} else {
					animTick = (entityiterator instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_dive_cooldown) : 0) - 10;
					// animTick is above 0 up to 60. A cooldown of 70 gives the full fov, and 40
					// gives 70*0.5 + 30*0.5 = 50, so the view narrows toward 30 as the cooldown
					// nears 10.
					setFOV(fov * ((animTick + partialTick) / 60) + 30 * (1 - ((animTick + partialTick) / 60)));
				}
				Minecraft.getInstance().setCameraEntity(entityiterator);
				Minecraft mc = Minecraft.getInstance();
				if (mc.player != null) {
					// If either the camera type or the camera entity is not first person on the
					// player, both are reset, so the view ends on the local player.
					if (mc.options.getCameraType() != CameraType.FIRST_PERSON || mc.getCameraEntity() != mc.player) {
						mc.options.setCameraType(CameraType.FIRST_PERSON);
						mc.setCameraEntity(mc.player);
					}
				}
				Minecraft.getInstance().options.hideGui = true;
				// The GUI comes back only at the exact window edge, spawn counter 10 or dive
				// cooldown 70; every other tick inside the window keeps it hidden.
				if ((entityiterator instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) : 0) == 10 || (entityiterator instanceof InfernalDragonEntity _array ? _array.getEntityData().get(InfernalDragonEntity.DATA_dive_cooldown) : 0) == 70) {
					Minecraft.getInstance().options.hideGui = false;
				}
			} else if (entityiterator instanceof YetiEntity && (entityiterator instanceof YetiEntity _array ? _array.getEntityData().get(YetiEntity.DATA_groundsmash_animtime) : 0) > 10 && (entityiterator instanceof YetiEntity _array ? _array.getEntityData().get(YetiEntity.DATA_groundsmash_animtime) : 0) <= 109) {
				animTick = (entityiterator instanceof YetiEntity _array ? _array.getEntityData().get(YetiEntity.DATA_groundsmash_animtime) : 0) - 10;
				// A ground smash counter above 10 up to 109 maps to animTick above 0 to 99. At 109
				// the FOV equals the current value, and it approaches 30 as the counter nears 10.
				setFOV(fov * ((animTick + partialTick) / 99) + 30 * (1 - ((animTick + partialTick) / 99)));
				Minecraft mc = Minecraft.getInstance();
				if (mc.player != null) {
					if (mc.options.getCameraType() != CameraType.FIRST_PERSON || mc.getCameraEntity() != mc.player) {
						mc.options.setCameraType(CameraType.FIRST_PERSON);
						mc.setCameraEntity(mc.player);
					}
				}
				Minecraft.getInstance().options.hideGui = true;
				// Restores the GUI at counter 109, where the blend is back at the normal FOV.
				if ((entityiterator instanceof YetiEntity _array ? _array.getEntityData().get(YetiEntity.DATA_groundsmash_animtime) : 0) == 109) {
					Minecraft.getInstance().options.hideGui = false;
				}
			} else if (entityiterator instanceof UnderworldKnightEntity && ((entityiterator instanceof UnderworldKnightEntity _array ? _array.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) : 0) >= 10 && (entityiterator instanceof UnderworldKnightEntity _array ? _array.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) : 0) <= 226 || (entityiterator instanceof UnderworldKnightEntity _array ? _array.getEntityData().get(UnderworldKnightEntity.DATA_undead_cinematic) : 0) > 10 && (entityiterator instanceof UnderworldKnightEntity _array ? _array.getEntityData().get(UnderworldKnightEntity.DATA_undead_cinematic) : 0) <= 70)) {
				if ((entityiterator instanceof UnderworldKnightEntity _array ? _array.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) : 0) >= 10 && (entityiterator instanceof UnderworldKnightEntity _array ? _array.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) : 0) <= 226) {
					animTick = (entityiterator instanceof UnderworldKnightEntity _array ? _array.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) : 0) - 10;
					// A spawn counter of 10 to 226 gives animTick 0 to 216, and this blend starts
					// at the current FOV and narrows to 30 at 226. With fov 70 and animTick 108 it
					// gives 50.
					setFOV(30 * ((animTick + partialTick) / 216) + fov * (1 - ((animTick + partialTick) / 216)));
				} else {
					animTick = (entityiterator instanceof UnderworldKnightEntity _array ? _array.getEntityData().get(UnderworldKnightEntity.DATA_undead_cinematic) : 0) - 10;
					// Same 60-tick blend as the dragon dive, driven by the undead cinematic
					// counter.
					setFOV(fov * ((animTick + partialTick) / 60) + 30 * (1 - ((animTick + partialTick) / 60)));
				}
				Minecraft mc = Minecraft.getInstance();
				if (mc.player != null) {
					if (mc.options.getCameraType() != CameraType.FIRST_PERSON || mc.getCameraEntity() != mc.player) {
						mc.options.setCameraType(CameraType.FIRST_PERSON);
						mc.setCameraEntity(mc.player);
					}
				}
				Minecraft.getInstance().options.hideGui = true;
				if ((entityiterator instanceof UnderworldKnightEntity _array ? _array.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) : 0) == 10 || (entityiterator instanceof UnderworldKnightEntity _array ? _array.getEntityData().get(UnderworldKnightEntity.DATA_undead_cinematic) : 0) == 70) {
					Minecraft.getInstance().options.hideGui = false;
				}
			} else if (entityiterator instanceof SandwormEntity && (entityiterator instanceof SandwormEntity _array ? _array.getEntityData().get(SandwormEntity.DATA_spawn_animtime) : 0) >= 10 && (entityiterator instanceof SandwormEntity _array ? _array.getEntityData().get(SandwormEntity.DATA_spawn_animtime) : 0) <= 170) {
				animTick = (entityiterator instanceof SandwormEntity _array ? _array.getEntityData().get(SandwormEntity.DATA_spawn_animtime) : 0) - 10;
				// A spawn counter of 10 to 170 gives animTick 0 to 160. The FOV starts at 30 and
				// widens to the current value at 170; fov 70 with animTick 80 gives 50.
				setFOV(fov * ((animTick + partialTick) / 160) + 30 * (1 - ((animTick + partialTick) / 160)));
				Minecraft mc = Minecraft.getInstance();
				if (mc.player != null) {
					if (mc.options.getCameraType() != CameraType.FIRST_PERSON || mc.getCameraEntity() != mc.player) {
						mc.options.setCameraType(CameraType.FIRST_PERSON);
						mc.setCameraEntity(mc.player);
					}
				}
				Minecraft.getInstance().options.hideGui = true;
				// The GUI is restored only at counter 10, the start of this window.
				if ((entityiterator instanceof SandwormEntity _array ? _array.getEntityData().get(SandwormEntity.DATA_spawn_animtime) : 0) == 10) {
					Minecraft.getInstance().options.hideGui = false;
				}
			}
		}
	}
}
