package ovh.corail.tombstone.perk;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

import ovh.corail.tombstone.registry.ModItems;

/**
 * The rabbit mask worn on the head adds two levels.
 */
public class PerkShadowWalker extends Perk {
    public PerkShadowWalker() {
        super("shadow_walker", 5);
    }

    @Override
    public int getLevelBonus(Player player) {
        // The bonus is checked each call, so taking the mask off the head drops the two levels at
        // once.
        return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.rabbit_mask) ? 2 : 0;
    }
}
