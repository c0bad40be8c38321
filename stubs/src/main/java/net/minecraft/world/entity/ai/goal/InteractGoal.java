// Stand-in for Minecraft's InteractGoal: a mob looks at an entity of a class it could deal with.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class InteractGoal extends LookAtPlayerGoal {
	private final float probability;

	public InteractGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
		super(mob, lookAtType, lookDistance);
		this.probability = probability;
	}

	@Override
	public boolean canUse() {
		return mob.getRandom().nextFloat() < probability && super.canUse();
	}
}
