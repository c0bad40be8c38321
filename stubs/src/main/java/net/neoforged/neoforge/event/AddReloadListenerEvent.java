// Stand-in for NeoForge's AddReloadListenerEvent: posted on the game bus when the server (re)loads its data.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

public class AddReloadListenerEvent extends Event {
}
