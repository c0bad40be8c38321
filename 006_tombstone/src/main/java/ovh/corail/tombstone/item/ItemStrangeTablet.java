/*
 * A blank tablet that turns into a specific tablet when a listed ingredient is right-clicked onto
 * it in an inventory, consuming one of each. addCombinations declares the ingredient and result
 * pairs, getCombination looks up the clicked stack, and the tooltip from createTooltip is cached
 * in a field. The server performs the combination, a creative client also does it locally and
 * sends a packet, and a disabled result only shows a toast on the client.
 */
package ovh.corail.tombstone.item;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;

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

public final class ItemStrangeTablet extends ItemGeneric implements ICombineCraft {
	/**
	 * Created once on the first tooltip request and shared by every stack of this item.
	 */
	private TooltipComponent tooltip;

	public ItemStrangeTablet() {
		super("strange_tablet");
		withCombineInfo();
	}

	@Override
	public boolean overrideOtherStackedOnMe(@Nonnull ItemStack strangeTablet, @Nonnull ItemStack otherStack, @Nonnull Slot slot, @Nonnull ClickAction action, @Nonnull Player player, @Nonnull SlotAccess slotAccess) {
		if (action != ClickAction.SECONDARY || !EntityHelper.isValidPlayer(player) || !slot.allowModification(player) || !strangeTablet.is(this)) {
			return false;
		}
		// Null when the clicked stack matches none of the entries below, and the method then
		// returns false.
		final CombineCraft combine = getCombination(otherStack);
		if (combine != null) {
			if (combine.isEnabled()) {
				final boolean isServerSide = !player.level().isClientSide();
				// A survival client changes nothing and relies on the server; a creative client
				// updates its own stacks, then notifies the server.
				if (isServerSide || player.isCreative()) {
					// A copy is handed out, so the player never holds the stack object that
					// result() returns.
					final ItemStack result = combine.result().copy();
					otherStack.shrink(1);
					strangeTablet.shrink(1);
					ItemHandlerHelper.giveItemToPlayer(player, result);
					if (isServerSide) {
						ModTriggers.combine_in_inventory.trigger((ServerPlayer) player);
					} else {
						PacketHandler.sendToServer(new SMessageCombination(SMessageCombination.CombineType.COMBINE_IN_INVENTORY));
					}
				}
			} else if (player.level().isClientSide) {
				// A disabled result consumes nothing; the client just shows a toast with the
				// ingredient and the result.
				ProxyHelper.addToast(combine.added(), combine.result(), LangKey.MESSAGE_DISABLED.getText(StyleType.COLOR_OFF));
			}
			// Any recognized ingredient returns true, whether enabled or not, so the click is not
			// passed on to the slot.
			return true;
		}
		return false;
	}

	@Nonnull
	@Override
	public Optional<TooltipComponent> getTooltipImage(@Nonnull ItemStack stack) {
		if (tooltip == null) {
			tooltip = createTooltip();
		}
		return Optional.of(tooltip);
	}

	@Override
	public void addCombinations(List<CombineCraft> combinations) {
		// Gunpowder and bones match by tag, the other entries by an exact item, and each result's
		// enable check is read when the combination is tried.
		combinations.add(new CombineCraft(Tags.Items.GUNPOWDERS, new ItemStack(ModItems.tablet_of_assistance), ModItems.tablet_of_assistance::isEnabled));
		combinations.add(new CombineCraft(new ItemStack(Items.GOLDEN_CARROT), new ItemStack(ModItems.tablet_of_cupidity), ModItems.tablet_of_cupidity::isEnabled));
		combinations.add(new CombineCraft(new ItemStack(Items.RED_MUSHROOM), new ItemStack(ModItems.tablet_of_home), ModItems.tablet_of_home::isEnabled));
		combinations.add(new CombineCraft(new ItemStack(Items.BONE_MEAL), new ItemStack(ModItems.tablet_of_recall), ModItems.tablet_of_recall::isEnabled));
		combinations.add(new CombineCraft(Tags.Items.BONES, new ItemStack(ModItems.tablet_of_guard), ModItems.tablet_of_guard::isEnabled));
	}
}
