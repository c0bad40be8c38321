/*
 * Registers, when handle is called, a listener that can keep cosmetic armor out of death drops.
 */
package ovh.corail.tombstone.compatibility;

import lain.mods.cos.api.event.CosArmorDeathDrops;

import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;

import ovh.corail.tombstone.config.ConfigTombstone;

public final class CompatibilityCosmeticArmor {
    public static final CompatibilityCosmeticArmor instance = new CompatibilityCosmeticArmor();

    private CompatibilityCosmeticArmor() {
        // singleton
    }

    public void handle() {
        // Lowest priority, with already canceled events ignored, makes this run after other
        // listeners. The event is canceled only while keepCosmeticArmor is true.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, CosArmorDeathDrops.class, event -> {
            if (ConfigTombstone.compatibility.keepCosmeticArmor.get()) {
                event.setCanceled(true);
            }
        });
    }
}
