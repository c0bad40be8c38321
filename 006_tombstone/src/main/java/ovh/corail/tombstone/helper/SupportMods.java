package ovh.corail.tombstone.helper;

import net.neoforged.fml.ModList;

/**
 * The other mods this one works with, each known by its mod id.
 */
public enum SupportMods {
    ENIGMATIC_LEGACY("enigmaticlegacy"),
    IRIS("iris"),
    OCULUS("oculus");

    private final String modId;

    SupportMods(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public boolean isLoaded() {
        return ModList.get().isLoaded(modId);
    }
}
