/*
 * Registered on the game event bus for the client only. getRenderTime returns the whole tick count
 * as a float, with no partial-tick smoothing, so animations advance in steps of one tick.
 */
package net.zennerio.blockfactorysbosses;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Counts the client's unpaused ticks, the clock the item renderers animate by.
 */
@EventBusSubscriber(value = Dist.CLIENT)
public class AnimationTickHolder {
	private static int ticks = 0;

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		// Paused ticks are skipped, so animations driven by this count freeze while the game is
		// paused.
		if (!Minecraft.getInstance().isPaused())
			ticks++;
	}

	public static float getRenderTime() {
		return ticks;
	}
}
