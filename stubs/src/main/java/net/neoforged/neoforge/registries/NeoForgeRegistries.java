// Stand-in for NeoForge's NeoForgeRegistries: NeoForge's own registries, registered beside the game's.
package net.neoforged.neoforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.attachment.AttachmentType;

public class NeoForgeRegistries {
	public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = register(Keys.ATTACHMENT_TYPES);

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <T> Registry<T> register(ResourceKey<Registry<T>> key) {
		MappedRegistry<T> registry = new MappedRegistry<>(key);
		// Registered in the root registry at class initialisation here; NeoForge registers it
		// during NewRegistryEvent.
		BuiltInRegistries.REGISTRY.register((ResourceKey) key, registry);
		return registry;
	}

	public static final class Keys {
		public static final ResourceKey<Registry<AttachmentType<?>>> ATTACHMENT_TYPES = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types"));
	}
}
