// Stand-in for Minecraft's CriterionTrigger: something a player does that advancements' criteria listen for.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
	void addPlayerListener(PlayerAdvancements advancements, Listener<T> listener);

	Codec<T> codec();

	/** One criterion of an advancement, waiting on its trigger for one player. */
	record Listener<T extends CriterionTriggerInstance>(T trigger, ResourceLocation advancement, String criterion) {
		public void run(PlayerAdvancements advancements) {
			advancements.award(advancement, criterion);
		}
	}
}
