package ovh.corail.tombstone.helper;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Work run at the end of the next server tick, once what was done this tick is in place.
 */
@EventBusSubscriber(modid = "tombstone", bus = EventBusSubscriber.Bus.GAME)
public final class CallbackHandler {
    private static final List<Runnable> FAST_CALLBACKS = new ArrayList<>();

    /**
     * The lock lets other threads queue work while the tick takes its copy.
     */
    public static synchronized void addFastCallback(Runnable runnable) {
        FAST_CALLBACKS.add(runnable);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        List<Runnable> callbacks;
        synchronized (CallbackHandler.class) {
            // The list is copied and cleared under the lock, and the callbacks run outside it. A
            // callback that queues another one lands in the next tick.
            callbacks = List.copyOf(FAST_CALLBACKS);
            FAST_CALLBACKS.clear();
        }
        callbacks.forEach(Runnable::run);
    }
}
