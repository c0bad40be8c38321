// Stand-in for NeoForge's RegisterClientExtensionsEvent: posted on the mod buses for mods to give items their client extensions.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

public class RegisterClientExtensionsEvent extends Event {
	public void registerItem(IClientItemExtensions extensions, Item... items) {
		for (Item item : items) {
			ClientExtensionsManager.ITEMS.put(item, extensions);
		}
	}
}
