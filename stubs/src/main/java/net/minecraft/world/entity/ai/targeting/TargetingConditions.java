// Stand-in for Minecraft's TargetingConditions: which living entities a mob may pick: within a range, alive, and accepted by a selector.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
	private double range = -1D;
	private Predicate<LivingEntity> selector;

	public static TargetingConditions forNonCombat() {
		return new TargetingConditions();
	}

	public TargetingConditions range(double range) {
		this.range = range;
		return this;
	}

	public TargetingConditions selector(Predicate<LivingEntity> selector) {
		this.selector = selector;
		return this;
	}

	public boolean test(LivingEntity targeting, LivingEntity target) {
		// No line-of-sight check, unlike Minecraft's default.
		return target != targeting && target.isAlive() && (range < 0 || targeting == null || targeting.distanceToSqr(target) <= range * range) && (selector == null || selector.test(target));
	}
}
