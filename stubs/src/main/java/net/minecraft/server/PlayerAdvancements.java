// Stand-in for Minecraft's PlayerAdvancements: the criteria a player has met, by advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
	private final Map<ResourceLocation, Set<String>> criteria = new HashMap<>();

	public boolean award(ResourceLocation advancement, String criterion) {
		return criteria.computeIfAbsent(advancement, a -> new HashSet<>()).add(criterion);
	}

	/** The criteria of the advancement met so far. */
	public Set<String> getCriteria(ResourceLocation advancement) {
		return criteria.getOrDefault(advancement, Set.of());
	}

	/** The player's progress in the advancement. */
	public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
		return new AdvancementProgress(advancement.value().criteria(), criteria.computeIfAbsent(advancement.id(), a -> new HashSet<>()));
	}

	/**
	 * Records any criterion, even an unknown one, and grants no rewards.
	 */
	public boolean award(AdvancementHolder advancement, String criterion) {
		return award(advancement.id(), criterion);
	}
}
