// Stand-in for NeoForge's ServerTickEvent: posted at the start and the end of each server tick.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

public abstract class ServerTickEvent extends Event {
	public static class Pre extends ServerTickEvent {
	}

	public static class Post extends ServerTickEvent {
	}
}
