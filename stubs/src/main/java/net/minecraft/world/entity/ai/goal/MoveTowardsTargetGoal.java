// Stand-in for Minecraft's MoveTowardsTargetGoal: a mob walks toward its target while it is within the distance.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/**
 * Paths straight to the target, while Minecraft's goal walks to a random spot in the target's
 * direction.
 */
public class MoveTowardsTargetGoal extends Goal {
	private final PathfinderMob mob;
	private final double speedModifier;
	private final float within;

	public MoveTowardsTargetGoal(PathfinderMob mob, double speedModifier, float within) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.within = within;
		setFlags(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean canUse() {
		LivingEntity target = mob.getTarget();
		return target != null && target.isAlive() && mob.distanceToSqr(target) <= within * within;
	}

	@Override
	public void start() {
		mob.getNavigation().moveTo(mob.getTarget(), speedModifier);
	}

	@Override
	public boolean canContinueToUse() {
		return canUse() && !mob.getNavigation().isDone();
	}

	@Override
	public void stop() {
		mob.getNavigation().stop();
	}
}
