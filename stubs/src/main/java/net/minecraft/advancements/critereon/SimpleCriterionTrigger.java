// Stand-in for Minecraft's SimpleCriterionTrigger: a trigger whose criteria are met when the player's listeners accept what happened.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
	private final Map<PlayerAdvancements, List<Listener<T>>> players = new HashMap<>();

	@Override
	public void addPlayerListener(PlayerAdvancements advancements, Listener<T> listener) {
		// A list, not Minecraft's set: duplicates run twice.
		players.computeIfAbsent(advancements, a -> new ArrayList<>()).add(listener);
	}

	/** Each criterion of the player whose conditions pass the test is met. */
	protected void trigger(ServerPlayer player, Predicate<T> test) {
		// Unlike Minecraft, this never tests player() conditions.
		for (Listener<T> listener : List.copyOf(players.getOrDefault(player.getAdvancements(), List.of()))) {
			if (test.test(listener.trigger())) {
				listener.run(player.getAdvancements());
			}
		}
	}

	public interface SimpleInstance extends CriterionTriggerInstance {
		/** What the player must be for the criterion to be met, if anything. */
		Optional<ContextAwarePredicate> player();
	}
}
