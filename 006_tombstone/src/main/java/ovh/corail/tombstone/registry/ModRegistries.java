package ovh.corail.tombstone.registry;

import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.perk.PerkRegistry;

/**
 * Hands each registry's RegisterEvent to the holders of this package; the data components and the
 * potions register directly, so they are only called during their own registry's event.
 */
public final class ModRegistries {
    /**
     * Each RegisterEvent covers one registry. The first five holders are reached only during their
     * own registry's event, and the rest check the key themselves.
     */
    public static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() == Registries.DATA_COMPONENT_TYPE) {
            ModDataComponents.onRegister(event);
        } else if (event.getRegistryKey() == Registries.POTION) {
            // ModPotions receives no event, so this branch is the only thing limiting it to the
            // potion event.
            ModPotions.onRegister();
        } else if (event.getRegistryKey() == Registries.PAINTING_VARIANT) {
            ModPaintings.onRegister(event);
        } else if (event.getRegistryKey() == Registries.PARTICLE_TYPE) {
            ModParticleTypes.onRegister(event);
        } else if (event.getRegistryKey() == PerkRegistry.PERK_RESOURCE_KEY) {
            ModPerks.onRegister(event);
        }
        // These run for every event and each one returns early unless the event is for its own
        // registry.
        ModLootFunctions.onRegisterFunctions(event);
        ModBlocks.onRegister(event);
        ModItems.onRegister(event);
        ModEffects.onRegister(event);
        ModEnchantments.onRegister(event);
        ModEntities.onRegister(event);
        ModSounds.onRegister(event);
        ModTriggers.onRegister(event);
    }
}
