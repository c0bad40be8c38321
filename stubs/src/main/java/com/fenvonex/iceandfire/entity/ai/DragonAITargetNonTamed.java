// Stand-in for the Ice and Fire mod's DragonAITargetNonTamed: an untamed dragon's target goal, choosing the nearest entity its predicate accepts.
package com.fenvonex.iceandfire.entity.ai;

import java.util.function.Predicate;

import com.fenvonex.iceandfire.entity.EntityDragonBase;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

public class DragonAITargetNonTamed extends NearestAttackableTargetGoal<LivingEntity> {
	public DragonAITargetNonTamed(EntityDragonBase dragon, Class<LivingEntity> targetType, boolean mustSee, Predicate<LivingEntity> targetPredicate) {
		super(dragon, targetType, mustSee, targetPredicate);
	}
}
