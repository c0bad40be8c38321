/*
 * Places a tool or weapon into a dragon player's claw inventory. autoEquip acts only for players
 * the dragon capability reports as dragons. It maps the stack to a claw slot with getSlot, stores
 * a copy there when that slot is empty and returns whether it did.
 */
package ovh.corail.tombstone.compatibility;

import by.dragonsurvivalteam.dragonsurvival.common.capability.Capabilities;
import by.dragonsurvivalteam.dragonsurvival.common.capability.DragonStateHandler;
import by.dragonsurvivalteam.dragonsurvival.registry.attachments.ClawInventoryData;
import by.dragonsurvivalteam.dragonsurvival.registry.attachments.DSDataAttachments;

import java.util.Optional;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.neoforged.neoforge.common.ItemAbilities;

public class CompatibilityDragonSurvival implements IEquipableCompat {

    public static final CompatibilityDragonSurvival instance = new CompatibilityDragonSurvival();

    private CompatibilityDragonSurvival() {
    }

    @Override
    public boolean autoEquip(ItemStack stack, Player player) {
        // Any error while reaching the other mod's capability or attachment becomes false, so the
        // item simply stays unequipped.
        try {
            if (!Optional.ofNullable(Capabilities.DRAGON_CAPABILITY)
                    .map(player::getCapability)
                    .map(DragonStateHandler::isDragon)
                    .orElse(false)) {
                return false;
            }
            int slotId = getSlot(stack);
            if (slotId < 0) {
                return false;
            }
            SimpleContainer invent = player.getExistingData(DSDataAttachments.CLAW_INVENTORY)
                    .map(ClawInventoryData::getContainer)
                    .orElse(null);
            if (invent == null || !invent.getItem(slotId).isEmpty()) {
                return false;
            }
            // A copy is stored, so the caller's stack is unchanged and clearing it is left to the
            // caller.
            invent.setItem(slotId, stack.copy());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private int getSlot(ItemStack stack) {
        // Checks run in this order, so a stack that digs as both pickaxe and axe gets slot 1.
        // Swords map to slot 0 and anything else to -1.
        if (stack.canPerformAction(ItemAbilities.PICKAXE_DIG)) {
            return 1;
        }
        if (stack.canPerformAction(ItemAbilities.AXE_DIG)) {
            return 2;
        }
        if (stack.canPerformAction(ItemAbilities.SHOVEL_DIG)) {
            return 3;
        }
        if (stack.canPerformAction(ItemAbilities.SWORD_SWEEP) || stack.getItem() instanceof SwordItem) {
            return 0;
        }
        return -1;
    }
}
