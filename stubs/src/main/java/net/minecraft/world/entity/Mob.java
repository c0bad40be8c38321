// Stand-in for Minecraft's Mob: a living entity with goals and target goals, registered when it is created on the server.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	public final GoalSelector goalSelector = new GoalSelector();
	public final GoalSelector targetSelector = new GoalSelector();
	private LivingEntity target;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		if (level != null && !level.isClientSide) {
			registerGoals();
		}
	}

	protected void registerGoals() {
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	@Override
	protected void serverAiStep() {
		targetSelector.tick();
		goalSelector.tick();
	}
}
