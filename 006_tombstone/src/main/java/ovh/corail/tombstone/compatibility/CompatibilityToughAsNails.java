/*
 * Sets a player's thirst to zero through the Tough As Nails API and ignores any error that call
 * raises.
 */
package ovh.corail.tombstone.compatibility;

import net.minecraft.world.entity.player.Player;

import toughasnails.api.thirst.ThirstHelper;

public class CompatibilityToughAsNails {

    public static final CompatibilityToughAsNails instance = new CompatibilityToughAsNails();

    private CompatibilityToughAsNails() {
        // singleton
    }

    public void resetThirst(Player player) {
        try {
            ThirstHelper.getThirst(player).setThirst(0);
        } catch (Throwable e) {
            // do nothing
        }
    }
}
