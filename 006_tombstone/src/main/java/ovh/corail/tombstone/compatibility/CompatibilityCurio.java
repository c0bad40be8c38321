/*
 * Moves items from a handler back into a player's curio slots. The public autoEquip walks the
 * given slot ids and finds the curio slot types each item accepts. It asks the private autoEquip
 * to place a copy in a free slot of a matching type. On success the source slot is emptied and its
 * id removed, so the caller's list ends up holding only ids left unequipped.
 */
package ovh.corail.tombstone.compatibility;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CompatibilityCurio {
    public static final CompatibilityCurio instance = new CompatibilityCurio();

    private CompatibilityCurio() {
        // singleton
    }

    public void autoEquip(ServerPlayer player, ItemStackHandler itemHandler, List<Integer> ids) {
        Map<String, ICurioStacksHandler> map = Optional.ofNullable(player.getCapability(CuriosCapability.INVENTORY))
                .map(ICuriosItemHandler::getCurios)
                .orElse(null);
        // A player without the curios inventory capability keeps every item, and the id list is
        // left unchanged.
        if (map == null) {
            return;
        }
        ListIterator<Integer> idIterator = ids.listIterator(ids.size());
        //noinspection WhileLoopReplaceableByForEach
        while (idIterator.hasPrevious()) {
            int slotId = idIterator.previous();
            ItemStack stack = itemHandler.getStackInSlot(slotId);
            Set<String> tags = CuriosApi.getCuriosHelper().getCurioTags(stack.getItem());
            if (tags.isEmpty()) {
                continue;
            }
            // The tag set is copied into a list only so it can be walked backwards; the first tag
            // whose handler accepts the item wins.
            var tagIterator = new ArrayList<>(tags).listIterator(tags.size());
            //noinspection WhileLoopReplaceableByForEach
            while (tagIterator.hasPrevious()) {
                ICurioStacksHandler curioStacksHandler = map.get(tagIterator.previous());
                if (curioStacksHandler != null && autoEquip(curioStacksHandler, stack)) {
                    itemHandler.setStackInSlot(slotId, ItemStack.EMPTY);
                    // Removal goes through the iterator, so ids must be a modifiable list; walking
                    // backwards keeps the remaining ids in reach.
                    idIterator.remove();
                    break;
                }
            }
        }
    }

    private boolean autoEquip(ICurioStacksHandler curioStacksHandler, ItemStack stack) {
        IDynamicStackHandler dynamicStacks = curioStacksHandler.getStacks();
        // Scans from the highest slot down and takes the first empty slot that accepts the stack.
        // A full handler returns false.
        for (int i = curioStacksHandler.getSlots() - 1; i >= 0; i--) {
            if (dynamicStacks.getStackInSlot(i).isEmpty() && dynamicStacks.isItemValid(i, stack)) {
                dynamicStacks.setStackInSlot(i, stack.copy());
                return true;
            }
        }
        return false;
    }
}
