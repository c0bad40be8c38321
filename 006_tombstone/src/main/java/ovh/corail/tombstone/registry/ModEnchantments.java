package ovh.corail.tombstone.registry;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

/**
 * The keys of the mod's enchantments; enchantments come from data, so they are looked up in the
 * level's registries.
 */
public final class ModEnchantments {
    public static final ResourceKey<Enchantment> blessing = key("blessing");
    public static final ResourceKey<Enchantment> magic_siphon = key("magic_siphon");
    public static final ResourceKey<Enchantment> plague_bringer = key("plague_bringer");
    public static final ResourceKey<Enchantment> frostbite = key("frostbite");

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("tombstone", name));
    }

    public static Optional<Holder<Enchantment>> getEnchantmentHolder(ResourceKey<Enchantment> key, Level level) {
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(key).map(holder -> holder);
    }

    public static Optional<Holder<Enchantment>> getEnchantmentHolder(ResourceLocation rl, Level level) {
        return getEnchantmentHolder(ResourceKey.create(Registries.ENCHANTMENT, rl), level);
    }
}
