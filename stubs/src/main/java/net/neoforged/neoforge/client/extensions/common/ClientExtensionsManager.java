// Stand-in for NeoForge's ClientExtensionsManager: the client extensions registered for each item.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public class ClientExtensionsManager {
	static final Map<Item, IClientItemExtensions> ITEMS = new HashMap<>();
}
