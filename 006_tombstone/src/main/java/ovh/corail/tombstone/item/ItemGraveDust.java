/*
 * Grave dust combines with other items when another stack is right-clicked onto it in an inventory
 * slot. The click handler looks up a combination for the carried stack and, if it is enabled,
 * consumes matching amounts of both stacks and gives the player the result. The server fires the
 * combine trigger itself, while a creative client sends a packet instead. The three combinations
 * are registered through addCombinations, and the tooltip image is built once and then cached.
 */
package ovh.corail.tombstone.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import ovh.corail.tombstone.combine.CombineCraft;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.network.SMessageCombination;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModTriggers;

public class ItemGraveDust extends ItemGeneric implements ICombineCraft {
    /**
     * Built on the first tooltip request and then shared by every grave dust stack.
     */
    private TooltipComponent tooltip;

    public ItemGraveDust() {
        super("grave_dust");
        this.withCombineInfo().withCraftingInfo();
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack graveDust, ItemStack added, Slot slot, ClickAction action, Player player, SlotAccess slotAccess) {
        // Only a right-click by a valid player counts, on a slot the player may change, while the
        // slot holds this item.
        if (action == ClickAction.SECONDARY && EntityHelper.isValidPlayer(player) && slot.allowModification(player) && graveDust.is(this)) {
            // A null combination returns false, so the click falls through to the default stacking
            // behaviour.
            CombineCraft combine = getCombination(added);
            if (combine != null) {
                if (combine.isEnabled()) {
                    boolean isServerSide = !player.level().isClientSide;
                    // In survival the client skips the exchange, and only the server performs it.
                    if (isServerSide || player.isCreative()) {
                        // Copying keeps setCount from changing the registered result template.
                        ItemStack result = combine.result().copy();
                        // The smaller stack limits how many pairs can be combined.
                        int max = Math.min(graveDust.getCount(), added.getCount());
                        added.shrink(max);
                        graveDust.shrink(max);
                        // Each pair yields the result's own count, so a snowball gives 3 smoke
                        // balls. Example: 5 dust and 3 snowballs give max 3, leaving 2 dust, 0
                        // snowballs and a result of 9.
                        result.setCount(max * result.getCount());
                        ItemHandlerHelper.giveItemToPlayer(player, result);
                        if (isServerSide) {
                            ModTriggers.combine_in_inventory.trigger((ServerPlayer) player);
                        } else {
                            // The creative client cannot fire the trigger itself, so it asks the
                            // server to do it.
                            PacketHandler.sendToServer(new SMessageCombination(SMessageCombination.CombineType.COMBINE_IN_INVENTORY));
                        }
                    }
                } else if (player.level().isClientSide) {
                    ProxyHelper.addToast(combine.added(), combine.result(), LangKey.MESSAGE_DISABLED.getText(StyleType.COLOR_OFF));
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
        if (tooltip == null) {
            tooltip = createTooltip();
        }
        return Optional.of(tooltip);
    }

    @Override
    public void addCombinations(List<CombineCraft> combinations) {
        // Each combination is enabled only while its result item is enabled, and gunpowder matches
        // by tag rather than by a single item.
        combinations.add(new CombineCraft(new ItemStack(Items.BLUE_ICE), new ItemStack(ModItems.dust_of_frost), ModItems.dust_of_frost::isEnabled));
        combinations.add(new CombineCraft(Tags.Items.GUNPOWDERS, new ItemStack(ModItems.dust_of_vanishing), ModItems.dust_of_vanishing::isEnabled));
        combinations.add(new CombineCraft(new ItemStack(Items.SNOWBALL), new ItemStack(ModItems.smoke_ball, 3), ModItems.smoke_ball::isEnabled));
    }
}
