// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest living entity of a class within its follow distance (16 blocks), not a spectator nor a creative player, that its predicate accepts (no line of sight: the stand-in has no terrain).
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	protected final Class<T> targetType;
	protected final Predicate<LivingEntity> targetPredicate;
	protected LivingEntity target;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> targetPredicate) {
		super(mob, mustSee);
		this.targetType = targetType;
		this.targetPredicate = targetPredicate;
	}

	@Override
	public boolean canUse() {
		findTarget();
		return target != null;
	}

	protected void findTarget() {
		target = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(getFollowDistance(), 4, getFollowDistance()),
						entity -> entity != mob && entity.isAlive() && !(entity instanceof Player player && (player.isSpectator() || player.isCreative())) && (targetPredicate == null || targetPredicate.test(entity)))
				.stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
	}

	@Override
	public void start() {
		mob.setTarget(target);
	}

	/**
	 * randomInterval and mustReach are ignored; Minecraft's rolls randomInterval first.
	 */
	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> targetPredicate) {
		this(mob, targetType, mustSee, targetPredicate);
	}

	protected double getFollowDistance() {
		return 16D;
	}
}
