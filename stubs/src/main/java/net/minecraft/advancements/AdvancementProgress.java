// Stand-in for Minecraft's AdvancementProgress: which criteria of an advancement a player has met; it is done when all are.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
	private final Set<String> criteria;
	private final Set<String> met;

	public AdvancementProgress(Set<String> criteria, Set<String> met) {
		this.criteria = criteria;
		this.met = met;
	}

	public boolean isDone() {
		return !criteria.isEmpty() && met.containsAll(criteria);
	}

	/** The criteria not met yet, as they are now. */
	public Iterable<String> getRemainingCriteria() {
		List<String> remaining = new ArrayList<>(criteria);
		remaining.removeAll(met);
		return remaining;
	}
}
