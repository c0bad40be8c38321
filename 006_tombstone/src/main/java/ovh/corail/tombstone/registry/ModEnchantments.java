/*
 * Holds the resource keys of the mod's enchantments and registers the codecs of the three entity
 * effect types that enchantment data can name. The enchantments themselves are not registered
 * here. The keys are built at class load and resolved per level through getEnchantmentHolder,
 * whose ResourceLocation overload wraps the id in a key and delegates.
 */
package ovh.corail.tombstone.registry;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.enchantment.ApplyRandomBadEffect;
import ovh.corail.tombstone.enchantment.ApplyRandomBeneficialEffect;
import ovh.corail.tombstone.enchantment.SummonSpectralWolf;

/**
 * The keys of the mod's enchantments and the types of the effects they have on entities;
 * enchantments come from data, so they are looked up in the level's registries.
 */
public final class ModEnchantments {
    /**
     * Each key is tombstone:<name> in the enchantment registry; blessing, for example, is
     * tombstone:blessing.
     */
    public static final ResourceKey<Enchantment> blessing = key("blessing");
    public static final ResourceKey<Enchantment> magic_siphon = key("magic_siphon");
    public static final ResourceKey<Enchantment> plague_bringer = key("plague_bringer");
    public static final ResourceKey<Enchantment> frostbite = key("frostbite");
    public static final ResourceKey<Enchantment> sanctified = key("sanctified");

    /**
     * The effects the enchantments' data names under these ids.
     */
    static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() == Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE) {
            // The value registered is the codec, so data naming tombstone:apply_random_bad_effect
            // is decoded through ApplyRandomBadEffect.CODEC.
            event.register(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE, ResourceLocation.fromNamespaceAndPath("tombstone", "apply_random_bad_effect"), () -> ApplyRandomBadEffect.CODEC);
            event.register(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE, ResourceLocation.fromNamespaceAndPath("tombstone", "apply_random_beneficial_effect"), () -> ApplyRandomBeneficialEffect.CODEC);
            event.register(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE, ResourceLocation.fromNamespaceAndPath("tombstone", "summon_spectral_wolf"), () -> SummonSpectralWolf.CODEC);
        }
    }

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("tombstone", name));
    }

    public static Optional<Holder<Enchantment>> getEnchantmentHolder(ResourceKey<Enchantment> key, Level level) {
        // lookupOrThrow throws if the level's registries lack the enchantment registry. get
        // returns an empty Optional when no enchantment has the key, and map only widens the
        // reference to Holder for the return type.
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(key).map(holder -> holder);
    }

    public static Optional<Holder<Enchantment>> getEnchantmentHolder(ResourceLocation rl, Level level) {
        return getEnchantmentHolder(ResourceKey.create(Registries.ENCHANTMENT, rl), level);
    }
}
