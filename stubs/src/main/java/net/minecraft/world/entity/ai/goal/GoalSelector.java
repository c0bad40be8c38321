// Stand-in for Minecraft's GoalSelector: a mob's goals by priority; each tick it stops the goals that cannot go on, starts those that can and ticks the running ones; a control (moving, looking) is held by one running goal at a time, which a goal of a better priority takes over.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class GoalSelector {
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

	public void addGoal(int priority, Goal goal) {
		availableGoals.add(new WrappedGoal(priority, goal));
	}

	public void removeAllGoals(Predicate<Goal> filter) {
		availableGoals.removeIf(wrapped -> {
			if (!filter.test(wrapped.getGoal())) {
				return false;
			}
			if (wrapped.isRunning()) {
				stop(wrapped);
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
				stop(wrapped);
			}
		}
		for (WrappedGoal wrapped : goals) {
			if (!wrapped.isRunning() && wrapped.getGoal().getFlags().stream().allMatch(flag -> !lockedFlags.containsKey(flag) || lockedFlags.get(flag).getPriority() > wrapped.getPriority())
					&& wrapped.getGoal().canUse()) {
				for (Goal.Flag flag : wrapped.getGoal().getFlags()) {
					if (lockedFlags.containsKey(flag)) {
						stop(lockedFlags.get(flag));
					}
					lockedFlags.put(flag, wrapped);
				}
				wrapped.start();
			}
		}
		for (WrappedGoal wrapped : goals) {
			if (wrapped.isRunning()) {
				wrapped.getGoal().tick();
			}
		}
	}

	private void stop(WrappedGoal wrapped) {
		wrapped.stop();
		lockedFlags.values().removeIf(wrapped::equals);
	}
}
