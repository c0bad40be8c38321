// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: now and then an idle mob walks to a random place near it (the stand-in has no water to avoid).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
	private final PathfinderMob mob;
	private final double speedModifier;

	public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		setFlags(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean canUse() {
		return mob.getTarget() == null && mob.getRandom().nextInt(120) == 0;
	}

	@Override
	public boolean canContinueToUse() {
		return !mob.getNavigation().isDone();
	}

	/** Of ten random places within 10 blocks, the mob walks to the one it likes best. */
	@Override
	public void start() {
		BlockPos best = null;
		for (int i = 0; i < 10; i++) {
			BlockPos pos = BlockPos.containing(mob.getX() + mob.getRandom().nextInt(21) - 10, mob.getY(), mob.getZ() + mob.getRandom().nextInt(21) - 10);
			if (best == null || mob.getWalkTargetValue(pos) > mob.getWalkTargetValue(best)) {
				best = pos;
			}
		}
		mob.getNavigation().moveTo(best.getX() + 0.5, best.getY(), best.getZ() + 0.5, speedModifier);
	}

	@Override
	public void stop() {
		mob.getNavigation().stop();
	}
}
