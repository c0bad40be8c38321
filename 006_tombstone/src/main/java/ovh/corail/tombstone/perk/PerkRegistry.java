package ovh.corail.tombstone.perk;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.RegistryBuilder;

import org.jetbrains.annotations.Nullable;

/**
 * The mod's own registry of perks, created when the game creates its registries.
 */
public final class PerkRegistry {
    public static final ResourceKey<Registry<Perk>> PERK_RESOURCE_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("tombstone", "perks"));
    /**
     * sync(true) sends the registry's contents to clients, so perk ids match on both sides.
     */
    public static final Registry<Perk> PERK_REGISTRY = new RegistryBuilder<>(PERK_RESOURCE_KEY).sync(true).create();

    public static ResourceLocation getKey(Perk perk) {
        // The result is null for a perk that is not registered.
        return PERK_REGISTRY.getKey(perk);
    }

    /**
     * The perk of the id, such as "tombstone:alchemist", or null for an unknown or malformed id.
     */
    @Nullable
    public static Perk getValue(String id) {
        ResourceLocation rl = ResourceLocation.tryParse(id);
        // Without a namespace an id reads as "minecraft:", so "alchemist" alone finds nothing;
        // tryParse gives null on malformed input.
        return rl == null ? null : PERK_REGISTRY.get(rl);
    }
}
