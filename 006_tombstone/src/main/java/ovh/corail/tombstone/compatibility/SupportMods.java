package ovh.corail.tombstone.compatibility;

import net.neoforged.fml.ModList;

/**
 * The other mods this one works with, each known by its mod id.
 */
public enum SupportMods {
    /**
     * Each id must match the other mod's own id exactly, or isLoaded is always false for it.
     */
    COSMETIC_ARMOR("cosmeticarmorreworked"),
    ENIGMATIC_LEGACY("enigmaticlegacy"),
    FIRST_AID("firstaid"),
    IRIS("iris"),
    OCULUS("oculus");

    private final String modId;

    SupportMods(String modId) {
        this.modId = modId;
    }

    public boolean isLoaded() {
        // Asks the mod list on each call.
        return ModList.get().isLoaded(modId);
    }
}
