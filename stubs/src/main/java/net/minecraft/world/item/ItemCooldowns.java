// Stand-in for Minecraft's ItemCooldowns: the items a player cannot use for a while, counted in its own ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, int[]> cooldowns = new HashMap<>();
	public int tickCount;

	/** The part of the cooldown left, from 1 just after it started to 0 when it is over. */
	public float getCooldownPercent(Item item, float partialTick) {
		int[] cooldown = cooldowns.get(item);
		if (cooldown == null) {
			return 0F;
		}
		float left = cooldown[1] - (tickCount + partialTick);
		return Math.max(0F, Math.min(1F, left / (cooldown[1] - cooldown[0])));
	}

	public boolean isOnCooldown(Item item) {
		return getCooldownPercent(item, 0F) > 0F;
	}

	public void addCooldown(Item item, int ticks) {
		// No start or end hooks run, unlike vanilla.
		cooldowns.put(item, new int[] {tickCount, tickCount + ticks});
	}

	public void tick() {
		tickCount++;
		cooldowns.values().removeIf(cooldown -> cooldown[1] <= tickCount);
	}
}
