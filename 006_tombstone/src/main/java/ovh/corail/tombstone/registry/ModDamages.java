/*
 * Declares holy and unholy damage type keys in the tombstone namespace and builds a DamageSource
 * for either by resolving its key in the entity's level registry.
 */
package ovh.corail.tombstone.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

public final class ModDamages {
    public static final ResourceKey<DamageType> UNHOLY = key("unholy");
    public static final ResourceKey<DamageType> HOLY = key("holy");

    /**
     * The key only names a type; the type must be registered for the lookups below to succeed.
     */
    private static ResourceKey<DamageType> key(String id) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("tombstone", id));
    }

    public static DamageSource sourceUnholy(Entity entity) {
        // getOrThrow throws if this level's registry lacks the key.
        return new DamageSource(entity.level().registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(UNHOLY), entity);
    }

    public static DamageSource sourceHoly(Entity entity) {
        return new DamageSource(entity.level().registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(HOLY), entity);
    }
}
