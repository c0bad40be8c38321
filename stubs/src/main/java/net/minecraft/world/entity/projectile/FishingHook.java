// Stand-in for Minecraft's FishingHook: the hook of a fishing rod, which knows whether it fishes in open water.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class FishingHook extends Projectile {
	/**
	 * Always true here; the game checks the water around the hook.
	 */
	private final boolean openWater = true;

	public FishingHook(EntityType<? extends FishingHook> type, Level level) {
		super(type, level);
	}

	public boolean isOpenWaterFishing() {
		return openWater;
	}

}
