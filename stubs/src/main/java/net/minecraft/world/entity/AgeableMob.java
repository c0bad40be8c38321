// Stand-in for Minecraft's AgeableMob: a mob that grows up.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
		super(type, level);
	}

	/**
	 * Age is never set, so isBaby is always false.
	 */
	private int age;

	public boolean isBaby() {
		return age < 0;
	}
}
