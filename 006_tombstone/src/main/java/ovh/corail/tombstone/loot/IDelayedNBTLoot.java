package ovh.corail.tombstone.loot;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

/**
 * An item whose stack is made when the loot is rolled, with the roll's context.
 */
public interface IDelayedNBTLoot {
    /**
     * Receives the rolled stack and the roll's context; the stack returned is the one built.
     */
    ItemStack onDelayedLoot(ItemStack stack, LootContext context);
}
