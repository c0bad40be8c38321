// Stand-in for NeoForge's client setup event, fired on each mod bus after the common setup.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
	/** The work done on the main thread after the event; the stand-in's events run on it, so the work is done at once. */
	public CompletableFuture<Void> enqueueWork(Runnable work) {
		work.run();
		return CompletableFuture.completedFuture(null);
	}
}
