// Stand-in for NeoForge's client setup event, fired on each mod bus after the common setup.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
