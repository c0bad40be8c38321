// Stand-in for Minecraft's FloatGoal: a mob in water swims up.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
	private final Mob mob;

	public FloatGoal(Mob mob) {
		this.mob = mob;
	}

	@Override
	public boolean canUse() {
		return mob.isInWater();
	}

	@Override
	public void tick() {
		// Minecraft jumps on 80% of ticks instead.
		mob.push(0D, 0.04D, 0D);
	}
}
