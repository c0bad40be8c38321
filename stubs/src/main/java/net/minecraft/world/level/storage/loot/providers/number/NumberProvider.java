// Stand-in for Minecraft's NumberProvider: a number a loot roll works out, such as a count.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
	float getFloat(LootContext context);

	default int getInt(LootContext context) {
		return Math.round(getFloat(context));
	}

	/** The name of the kind of provider, which its saved form gives. */
	String getType();
}
