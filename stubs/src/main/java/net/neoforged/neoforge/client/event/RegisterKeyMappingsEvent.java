// Stand-in for NeoForge's RegisterKeyMappingsEvent: posted on the mod buses for mods to add their key mappings to the options.
package net.neoforged.neoforge.client.event;

import org.apache.commons.lang3.ArrayUtils;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
	private final Options options;

	public RegisterKeyMappingsEvent(Options options) {
		this.options = options;
	}

	public void register(KeyMapping key) {
		options.keyMappings = ArrayUtils.add(options.keyMappings, key);
	}
}
