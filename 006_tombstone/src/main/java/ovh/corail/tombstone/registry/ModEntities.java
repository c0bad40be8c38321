package ovh.corail.tombstone.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.entity.SpectralBite;
import ovh.corail.tombstone.helper.Helper;

/**
 * The mod's entity types; the fields hold the placeholder from Helper.unsafeNullCast() until the
 * entity type registry's event assigns the registered types.
 */
public final class ModEntities {
    public static EntityType<SpectralBite> spectral_bite = Helper.unsafeNullCast();

    static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() != Registries.ENTITY_TYPE) {
            return;
        }
        spectral_bite = register(event, "spectral_bite", EntityType.Builder.<SpectralBite>of(SpectralBite::new, MobCategory.MISC).sized(0.5F, 0.8F));
    }

    private static <T extends Entity> EntityType<T> register(RegisterEvent event, String name, EntityType.Builder<T> builder) {
        EntityType<T> type = builder.build(name);
        event.register(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("tombstone", name), () -> type);
        return type;
    }
}
