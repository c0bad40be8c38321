// Stand-in for the Ice and Fire mod's dragon helpers: whether hostile mobs may target an entity, and whether it lives.
package com.fenvonex.iceandfire.entity.util.dragon;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DragonUtils {
	public static boolean canHostilesTarget(Entity entity) {
		return !entity.isSpectator();
	}

	public static boolean isAlive(LivingEntity entity) {
		return entity.isAlive();
	}
}
