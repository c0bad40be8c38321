/*
 * Registers one painting variant, tombstone:crow, sized 64 by 64, whose asset id reuses the same
 * resource location as its registry name.
 */
package ovh.corail.tombstone.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModPaintings {
    static void onRegister(RegisterEvent event) {
        ResourceLocation rl = ResourceLocation.fromNamespaceAndPath("tombstone", "crow");
        event.register(Registries.PAINTING_VARIANT, rl, () -> new PaintingVariant(64, 64, rl));
    }
}
