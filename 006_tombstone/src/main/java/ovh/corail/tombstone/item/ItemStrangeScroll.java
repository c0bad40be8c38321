/*
 * A blank scroll used as the base for inventory combinations: right-clicking a listed ingredient
 * onto it consumes one of each and gives the player the matching result. addCombinations declares
 * every ingredient and result pair with its enable check, getCombination looks up the clicked
 * stack among them, and createTooltip builds the tooltip, which is cached in a field. The server
 * does the combining; a creative client also combines locally and sends a packet, and a disabled
 * combination only shows a toast on the client.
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

public final class ItemStrangeScroll extends ItemGeneric implements ICombineCraft {
	/**
	 * Created once by createTooltip on first request, then shared by every stack of this item.
	 */
	private TooltipComponent tooltip;

	public ItemStrangeScroll() {
		super("strange_scroll");
		withCombineInfo();
	}

	@Override
	public boolean overrideOtherStackedOnMe(@Nonnull ItemStack strangeScroll, @Nonnull ItemStack otherStack, @Nonnull Slot slot, @Nonnull ClickAction action, @Nonnull Player player, @Nonnull SlotAccess slotAccess) {
		// Only a right-click of a cursor stack onto this scroll, by a valid player, in a slot they
		// may modify, is considered.
		if (action != ClickAction.SECONDARY || !EntityHelper.isValidPlayer(player) || !slot.allowModification(player) || !strangeScroll.is(this)) {
			return false;
		}
		// Null when the clicked stack matches no entry from addCombinations.
		final CombineCraft combine = getCombination(otherStack);
		if (combine != null) {
			if (combine.isEnabled()) {
				final boolean isServerSide = !player.level().isClientSide();
				// A survival client leaves the stacks alone and waits for the server's result; a
				// creative client changes them itself and then informs the server.
				if (isServerSide || player.isCreative()) {
					// The player is given a copy, never the stack object that result() returns.
					final ItemStack result = combine.result().copy();
					otherStack.shrink(1);
					strangeScroll.shrink(1);
					// The result goes into the player's inventory, or is dropped at the player
					// when it does not fit.
					ItemHandlerHelper.giveItemToPlayer(player, result);
					if (isServerSide) {
						ModTriggers.combine_in_inventory.trigger((ServerPlayer) player);
					} else {
						PacketHandler.sendToServer(new SMessageCombination(SMessageCombination.CombineType.COMBINE_IN_INVENTORY));
					}
				}
			} else if (player.level().isClientSide) {
				// A disabled combination consumes nothing and only shows a toast naming the
				// ingredient and the result.
				ProxyHelper.addToast(combine.added(), combine.result(), LangKey.MESSAGE_DISABLED.getText(StyleType.COLOR_OFF));
			}
			// True for any recognized ingredient, enabled or not, so the click never falls through
			// to the usual slot handling.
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
		// Most entries match one exact item, while feathers, lapis and glowstone match by tag;
		// each enable check is a method reference, so it is evaluated when a combination is
		// attempted.
		combinations.add(new CombineCraft(new ItemStack(Items.RABBIT_FOOT), new ItemStack(ItemScrollBuff.SpellBuff.PRESERVATION.getItem()), ItemScrollBuff.SpellBuff.PRESERVATION::isEnabled));
		combinations.add(new CombineCraft(new ItemStack(Items.GHAST_TEAR), new ItemStack(ItemScrollBuff.SpellBuff.UNSTABLE_INTANGIBILITY.getItem()), ItemScrollBuff.SpellBuff.UNSTABLE_INTANGIBILITY::isEnabled));
		combinations.add(new CombineCraft(Tags.Items.FEATHERS, new ItemStack(ItemScrollBuff.SpellBuff.FEATHER_FALL.getItem()), ItemScrollBuff.SpellBuff.FEATHER_FALL::isEnabled));
		combinations.add(new CombineCraft(Tags.Items.GEMS_LAPIS, new ItemStack(ItemScrollBuff.SpellBuff.PURIFICATION.getItem()), ItemScrollBuff.SpellBuff.PURIFICATION::isEnabled));
		combinations.add(new CombineCraft(new ItemStack(Items.FERMENTED_SPIDER_EYE), new ItemStack(ItemScrollBuff.SpellBuff.TRUE_SIGHT.getItem()), ItemScrollBuff.SpellBuff.TRUE_SIGHT::isEnabled));
		combinations.add(new CombineCraft(new ItemStack(Items.SUNFLOWER), new ItemStack(ItemScrollBuff.SpellBuff.REACH.getItem()), ItemScrollBuff.SpellBuff.REACH::isEnabled));
		combinations.add(new CombineCraft(new ItemStack(Items.LIGHTNING_ROD), new ItemStack(ItemScrollBuff.SpellBuff.LIGHTNING_RESISTANCE.getItem()), ItemScrollBuff.SpellBuff.LIGHTNING_RESISTANCE::isEnabled));
		combinations.add(new CombineCraft(new ItemStack(Items.SNOWBALL), new ItemStack(ItemScrollBuff.SpellBuff.FROST_RESISTANCE.getItem()), ItemScrollBuff.SpellBuff.FROST_RESISTANCE::isEnabled));
		combinations.add(new CombineCraft(new ItemStack(Items.NAUTILUS_SHELL), new ItemStack(ItemScrollBuff.SpellBuff.AQUATIC_LIFE.getItem()), ItemScrollBuff.SpellBuff.AQUATIC_LIFE::isEnabled));
		combinations.add(new CombineCraft(new ItemStack(Items.HONEYCOMB), new ItemStack(ItemScrollBuff.SpellBuff.MERCY.getItem()), ItemScrollBuff.SpellBuff.MERCY::isEnabled));
		// Glowstone is the one entry whose result is a scroll of knowledge rather than a buff
		// scroll.
		combinations.add(new CombineCraft(Tags.Items.DUSTS_GLOWSTONE, new ItemStack(ModItems.scroll_of_knowledge), ModItems.scroll_of_knowledge::isEnabled));
	}
}
