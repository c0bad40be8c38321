package ovh.corail.tombstone.combine;

import net.minecraft.world.item.ItemStack;

/**
 * One step of an upgrade as its tooltip shows it: the item added, shaded while it is not reached.
 */
public record CombineUpgrade(ItemStack added, boolean shaded) {
}
