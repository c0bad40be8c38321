// Stand-in for Minecraft's GoalSelector: a mob's goals by priority; each tick it stops the goals that cannot go on, starts those that can and ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class GoalSelector {
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

	public void addGoal(int priority, Goal goal) {
		availableGoals.add(new WrappedGoal(priority, goal));
	}

	public void removeAllGoals(Predicate<Goal> filter) {
		availableGoals.removeIf(wrapped -> {
			if (!filter.test(wrapped.getGoal())) {
				return false;
			}
			if (wrapped.isRunning()) {
				wrapped.stop();
			}
			return true;
		});
	}

	public Set<WrappedGoal> getAvailableGoals() {
		return availableGoals;
	}

	public void tick() {
		List<WrappedGoal> goals = availableGoals.stream().sorted(Comparator.comparingInt(WrappedGoal::getPriority)).toList();
		for (WrappedGoal wrapped : goals) {
			if (wrapped.isRunning() && !wrapped.getGoal().canContinueToUse()) {
				wrapped.stop();
			}
		}
		// All usable goals run together; Minecraft's flags let one goal hold each control.
		for (WrappedGoal wrapped : goals) {
			if (!wrapped.isRunning() && wrapped.getGoal().canUse()) {
				wrapped.start();
			}
		}
		for (WrappedGoal wrapped : goals) {
			if (wrapped.isRunning()) {
				wrapped.getGoal().tick();
			}
		}
	}
}
