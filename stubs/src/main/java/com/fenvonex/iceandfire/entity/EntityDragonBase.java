// Stand-in for the Ice and Fire mod's dragon: a tamable animal that targets living entities by its two target goals.
package com.fenvonex.iceandfire.entity;

import com.fenvonex.iceandfire.entity.ai.DragonAITarget;
import com.fenvonex.iceandfire.entity.ai.DragonAITargetNonTamed;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class EntityDragonBase extends TamableAnimal {
	private int hunger;

	public EntityDragonBase(EntityType<? extends EntityDragonBase> type, Level level) {
		super(type, level);
	}

	@Override
	protected void registerGoals() {
		this.targetSelector.addGoal(5, new DragonAITargetNonTamed(this, LivingEntity.class, false, this::shouldTarget));
		this.targetSelector.addGoal(6, new DragonAITarget(this, LivingEntity.class, true, this::shouldTarget));
	}

	protected boolean shouldTarget(Entity target) {
		return target != this;
	}

	public int getHunger() {
		return hunger;
	}
}
