/*
 * Builds the mod's four entity types on the entity type registry's event and keeps them in fields.
 * It also supplies attributes for two of them when attribute creation is requested. The attribute
 * handler reads the fields, so it only sees real types after the registration event has assigned
 * them.
 */
package ovh.corail.tombstone.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.entity.Cloud;
import ovh.corail.tombstone.entity.GraveGuardian;
import ovh.corail.tombstone.entity.SpectralBite;
import ovh.corail.tombstone.entity.SpectralWolf;
import ovh.corail.tombstone.helper.Helper;

/**
 * The mod's entity types; the fields hold the placeholder from Helper.unsafeNullCast() until the
 * entity type registry's event assigns the registered types.
 */
public final class ModEntities {
    public static EntityType<SpectralBite> spectral_bite = Helper.unsafeNullCast();
    public static EntityType<GraveGuardian> grave_guardian = Helper.unsafeNullCast();
    public static EntityType<SpectralWolf> spectral_wolf = Helper.unsafeNullCast();
    public static EntityType<Cloud> cloud = Helper.unsafeNullCast();

    static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() != Registries.ENTITY_TYPE) {
            return;
        }
        // sized takes width then height in blocks: a spectral bite is 0.5 wide and 0.8 tall, and a
        // grave guardian 0.6 by 1.99.
        spectral_bite = register(event, "spectral_bite", EntityType.Builder.<SpectralBite>of(SpectralBite::new, MobCategory.MISC).sized(0.5F, 0.8F));
        grave_guardian = register(event, "grave_guardian", EntityType.Builder.<GraveGuardian>of(GraveGuardian::new, MobCategory.MONSTER).sized(0.6F, 1.99F));
        spectral_wolf = register(event, "spectral_wolf", EntityType.Builder.<SpectralWolf>of(SpectralWolf::new, MobCategory.CREATURE).sized(0.6F, 0.85F));
        cloud = register(event, "cloud", EntityType.Builder.<Cloud>of(Cloud::new, MobCategory.MISC).sized(0.5F, 0.5F));
    }

    private static <T extends Entity> EntityType<T> register(RegisterEvent event, String name, EntityType.Builder<T> builder) {
        // The type is built once and the supplier returns that same instance, so the field and the
        // registry hold one object. build receives only the path, without the namespace.
        EntityType<T> type = builder.build(name);
        event.register(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("tombstone", name), () -> type);
        return type;
    }

    /**
     * Only the grave guardian and the spectral wolf get attribute maps; the bite and the cloud get
     * none here.
     */
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(grave_guardian, GraveGuardian.createAttributes());
        event.put(spectral_wolf, SpectralWolf.createAttributes());
    }
}
