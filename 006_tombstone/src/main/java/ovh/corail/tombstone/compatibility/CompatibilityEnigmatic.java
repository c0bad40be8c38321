/*
 * Reports whether a stack is the Enigmatic Legacy cursed ring, which is looked up once and then
 * cached.
 */
package ovh.corail.tombstone.compatibility;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import ovh.corail.tombstone.helper.RegistryHelper;

public final class CompatibilityEnigmatic {
    public static final CompatibilityEnigmatic instance = new CompatibilityEnigmatic();
    private Item cursedRing;

    private CompatibilityEnigmatic() {
        // singleton
    }

    Item getCursedRing() {
        if (cursedRing == null) {
            cursedRing = RegistryHelper.getItem(ResourceLocation.fromNamespaceAndPath("enigmaticlegacy", "cursed_ring"));
        }
        return cursedRing;
    }

    public boolean isDenied(ItemStack stack) {
        // The loaded check comes first, so isDenied never triggers the registry lookup when the
        // mod is absent.
        return SupportMods.ENIGMATIC_LEGACY.isLoaded() && stack.is(getCursedRing());
    }
}
