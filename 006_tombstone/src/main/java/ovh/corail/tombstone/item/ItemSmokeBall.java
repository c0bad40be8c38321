/*
 * A throwable smoke ball that launches a snowball entity carrying a copy of its stack, and that
 * can be tinted by right-clicking dyes onto it in an inventory. use performs the throw,
 * onItemUseFirst sends block clicks into that same throw, and interactLivingEntity returns PASS so
 * the item adds no entity interaction of its own. The tint lives in the COLOR data component:
 * setColor writes or blends it, getColor reads it as an opaque color, and both the inventory dye
 * handler and the tooltip's dye callback go through setColor.
 */
package ovh.corail.tombstone.item;

import java.util.Optional;

import javax.annotation.Nonnull;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import ovh.corail.tombstone.combine.TooltipDyeable;
import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.network.SMessageCombination;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModTriggers;

public class ItemSmokeBall extends ItemGeneric {
	/**
	 * Built on the first tooltip request from whichever stack asked, then reused for every later
	 * stack of this item.
	 */
	private TooltipComponent tooltip;

	public ItemSmokeBall() {
		// The config value is passed as a method reference, so it is read whenever ItemGeneric
		// asks rather than fixed at construction.
		super("smoke_ball", SharedConfigTombstone.allowed_magic_items.allowSmokeBall::get);
		withDefaultInfo().withCombineInfo();
	}

	@Override
	@Nonnull
	public InteractionResultHolder<ItemStack> use(Level worldIn, Player playerIn, InteractionHand handIn) {
		final var itemstack = playerIn.getItemInHand(handIn);
		// Guards calls whose hand holds some other item, since onItemUseFirst forwards the
		// context's hand without checking it.
		if (!itemstack.is(this)) {
			return InteractionResultHolder.pass(itemstack);
		}
		// The random divisor lies in [0.8, 1.2), so the pitch falls between 0.4 / 1.2 ≈ 0.33 and
		// 0.4 / 0.8 = 0.5.
		worldIn.playSound(
				null,
				playerIn.getX(),
				playerIn.getY(),
				playerIn.getZ(),
				SoundEvents.SNOWBALL_THROW,
				SoundSource.NEUTRAL,
				0.5F,
				0.4F / (Helper.RANDOM.nextFloat() * 0.4F + 0.8F)
		);
		// The projectile is spawned only on the server; the client just plays the sound and
		// updates its own stack.
		if (!worldIn.isClientSide) {
			final var snowballentity = new Snowball(worldIn, playerIn);
			// The copy is taken before the shrink below, so the projectile keeps the stack's data,
			// including its color, whatever happens to the held stack.
			snowballentity.setItem(itemstack.copy());
			snowballentity.shootFromRotation(playerIn, playerIn.getXRot(), playerIn.getYRot(), 0.0F, 1.5F, 1.0F);
			worldIn.addFreshEntity(snowballentity);
		}
		playerIn.awardStat(Stats.ITEM_USED.get(this));
		// Creative players keep the ball.
		if (!playerIn.getAbilities().instabuild) {
			itemstack.shrink(1);
		}
		return InteractionResultHolder.sidedSuccess(itemstack, worldIn.isClientSide());
	}

	@Override
	@Nonnull
	public InteractionResult interactLivingEntity(@Nonnull ItemStack stack, @Nonnull Player playerIn, @Nonnull LivingEntity target, @Nonnull InteractionHand hand) {
		return InteractionResult.PASS;
	}

	@Override
	@Nonnull
	public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
		return Optional.ofNullable(context.getPlayer())
				.map(player -> use(context.getLevel(), player, context.getHand()).getResult())
				.orElse(InteractionResult.FAIL);
	}

	/* Color features */

	public int getColor(ItemStack itemStack, int tintIndex) {
		// Stored colors are plain RGB; OR-ing in 0xFF000000 makes them fully opaque, so an
		// untinted ball gives 0xFF808080.
		return 0xFF000000 | itemStack.getOrDefault(ModDataComponents.COLOR, 0x808080);
	}

	public void setColor(ItemStack itemStack, int color) {
		// -1 marks an untinted stack: the first dye is stored as is, and each later dye is blended
		// with the current color by Helper.combineColor.
		int oldColor = itemStack.getOrDefault(ModDataComponents.COLOR, -1);
		itemStack.set(ModDataComponents.COLOR, oldColor < 0 ? color : Helper.combineColor(oldColor, color));
	}

	@Override
	public boolean overrideOtherStackedOnMe(@Nonnull ItemStack smokeBall, @Nonnull ItemStack otherStack, @Nonnull Slot slot, @Nonnull ClickAction action, @Nonnull Player player, @Nonnull SlotAccess slotAccess) {
		// Only a right-click of a cursor stack onto the ball, by a valid player, in a slot they
		// may modify, is handled here.
		if (action != ClickAction.SECONDARY || !EntityHelper.isValidPlayer(player) || !slot.allowModification(player)) {
			return false;
		}
		if (!smokeBall.is(this) || !(otherStack.getItem() instanceof DyeItem dyeItem)) {
			return false;
		}
		final boolean isServerSide = !player.level().isClientSide();
		// The server applies the dye; a creative client also applies it locally and then sends a
		// COLOR_SMOKE_BALL packet, while a survival client changes nothing.
		if (isServerSide || player.isCreative()) {
			setColor(smokeBall, dyeItem.getDyeColor().getFireworkColor());
			otherStack.shrink(1);
			if (isServerSide) {
				// Each dye applied fires both advancement triggers.
				ModTriggers.combine_in_inventory.trigger((ServerPlayer) player);
				ModTriggers.color_smoke_ball.trigger((ServerPlayer) player);
			} else {
				PacketHandler.sendToServer(new SMessageCombination(SMessageCombination.CombineType.COLOR_SMOKE_BALL));
			}
		}
		// Returning true marks the click as handled even on a survival client that changed
		// nothing, so the usual slot handling does not run.
		return true;
	}

	@Nonnull
	@Override
	public Optional<TooltipComponent> getTooltipImage(@Nonnull ItemStack stack) {
		if (tooltip == null) {
			// The callback tints the given result stack with the dye's firework color and returns
			// that same stack.
			tooltip = new TooltipDyeable(stack, (result, dye) -> {
				setColor(result, dye.getDyeColor().getFireworkColor());
				return result;
			});
		}
		return Optional.of(tooltip);
	}
}
