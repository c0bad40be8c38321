package ovh.corail.tombstone.compatibility;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Another mod's equipment a stack can be put in: true when it was equipped there.
 */
public interface IEquipableCompat {
    /**
     * Asked for one stack and player; false means that mod's equipment didn't take it.
     */
    boolean autoEquip(ItemStack stack, Player player);
}
