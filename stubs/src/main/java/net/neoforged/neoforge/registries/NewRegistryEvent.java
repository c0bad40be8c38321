// Stand-in for NeoForge's NewRegistryEvent: posted on the mod buses before the registry events, for mods to add registries of their own.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public class NewRegistryEvent extends Event {
	/** The registry joins the game's registries, so its RegisterEvent is posted with theirs. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T> void register(Registry<T> registry) {
		// Added now; NeoForge adds after posting.
		BuiltInRegistries.REGISTRY.register((ResourceKey) registry.key(), registry);
	}
}
