/*
 * Creates three particle types under the tombstone namespace, registers them, and stores each in a
 * public static field that other code reads once registration has run.
 */
package ovh.corail.tombstone.registry;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.helper.Helper;

public final class ModParticleTypes {
    public static SimpleParticleType GHOST = Helper.unsafeNullCast();
    public static SimpleParticleType SMOKE_COLUMN = Helper.unsafeNullCast();
    public static SimpleParticleType SMOKE_CLOUD = Helper.unsafeNullCast();

    static void onRegister(RegisterEvent event) {
        GHOST = register(event, "ghost");
        SMOKE_COLUMN = register(event, "smoke_column");
        SMOKE_CLOUD = register(event, "smoke_cloud");
    }

    private static SimpleParticleType register(RegisterEvent event, String name) {
        // The false argument leaves the particle subject to the client's normal particle limit.
        // The same instance is both registered and returned, so the field is the registry entry
        // itself.
        var particleType = new SimpleParticleType(false);
        event.register(Registries.PARTICLE_TYPE, ResourceLocation.fromNamespaceAndPath("tombstone", name), () -> particleType);
        return particleType;
    }
}
