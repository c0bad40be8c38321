/*
 * Implements a castable item that, held in the main hand, lets a player start a prayer on a living
 * entity or pray at their own position. Right-clicking an entity picks a prayer type from the
 * player's alignment level and the target's kind, then tags the target with the praying player,
 * the type and a timed prayer effect before use starts. When the cast completes, doEffects
 * consumes that effect and tries each PrayerHelper outcome in turn, or falls back to praying on a
 * grave. The NEXT_PRAY cooldown gates interaction, use, casting, the tooltip and the foil, and a
 * stored use count drives consumption and the durability bar.
 */
package ovh.corail.tombstone.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.api.cooldown.CooldownType;
import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.capability.ProtectedEntityHandler;
import ovh.corail.tombstone.helper.CooldownHandler;
import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.PrayerHelper;
import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.helper.TamableType;
import ovh.corail.tombstone.helper.TimeHelper;
import ovh.corail.tombstone.network.CMessagePrayer;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModPerks;

public final class ItemAnkhOfPrayer extends ItemCastableMagic {

	public ItemAnkhOfPrayer() {
		// New stacks start with a USE_COUNT of 40, the same default assumed by onConsumeItem and
		// the bar methods, and the enabled supplier always returns true.
		super("ankh_of_prayer", getBuilder().component(ModDataComponents.USE_COUNT, 40), () -> true);
	}

	@Override
	protected void addTooltipInfo(ItemStack stack, Item.TooltipContext context, List<Component> tooltip) {
		addItemDesc(tooltip);
		ProxyHelper.getClientPlayer().ifPresent(player -> {
			// Foil means no NEXT_PRAY cooldown (see isFoil), so the remaining-time line only shows
			// while unfoiled and the cooldown is positive.
			if (!isFoil(stack)) {
				int cd = CooldownHandler.INSTANCE.getCooldown(player, CooldownType.NEXT_PRAY);
				if (cd > 0) {
					addInfo(tooltip, getDescriptionId() + ".use1", Component.literal("[" + TimeHelper.getTimeString(cd) + "]").withStyle(StyleType.TOOLTIP_DESC));
				}
			} else {
				addItemUse(tooltip, "2");
			}
		});
		super.addTooltipInfo(stack, context, tooltip);
	}

	@Override
	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		// Only a valid player holding this exact item in the main hand, with no global item
		// cooldown, can start a prayer; any other case ends at the use() call at the bottom.
		if (EntityHelper.isValidPlayer(player) && hand == InteractionHand.MAIN_HAND && player.getMainHandItem().is(this) && EntityHelper.noGlobalItemCooldown(player, this)) {
			if (CooldownHandler.INSTANCE.noCooldown(player, CooldownType.NEXT_PRAY) && target != null && !target.hasEffect(ModEffects.prayer)) {
				final int alignment = PlayerAlignmentHandler.getAlignmentLevel(player);
				// Negative alignment: villagers get type 2, undead tamables get 6 below -2 and 4
				// at exactly -2. Example: alignment -1 on an undead matches neither branch and
				// falls through to use().
				if (alignment < 0) {
					if (target instanceof Villager ) {
						return handleInteractEntity(player, target, 2, target.level().getDifficulty() == Difficulty.PEACEFUL ? LangKey.MESSAGE_DIFFICULTY_PEACEFUL : null);
					}
					@Nullable TamableType tamableType = TamableType.getType(target);
					if (tamableType == TamableType.UNDEAD) {
						if (alignment < -2) {
							return handleInteractEntity(player, target, 6, target.level().getDifficulty() == Difficulty.PEACEFUL ? LangKey.MESSAGE_DIFFICULTY_PEACEFUL :
									tamableType.getOwnerId(target) != null ? LangKey.MESSAGE_FAMILIAR_ALREADY_OWNED : null);
						}
						if (alignment < -1) {
							return handleInteractEntity(player, target, 4, target.level().getDifficulty() == Difficulty.PEACEFUL ? LangKey.MESSAGE_DIFFICULTY_PEACEFUL :
									tamableType.getOwnerId(target) != null ? LangKey.MESSAGE_FAMILIAR_ALREADY_OWNED : null);
						}
					}
				} else {
					if (target instanceof ZombieVillager) {
						return handleInteractEntity(player, target, 3, null);
					}
					@Nullable TamableType tamableType = TamableType.getType(target);
					if (tamableType != null && tamableType != TamableType.UNDEAD) {
						if (alignment > 2) {
							return handleInteractEntity(player, target, 5, tamableType.getOwnerId(target) != null ? LangKey.MESSAGE_FAMILIAR_ALREADY_OWNED : null);
						}
						if (alignment > 1) {
							return handleInteractEntity(player, target, 0, tamableType.getOwnerId(target) != null ? LangKey.MESSAGE_FAMILIAR_ALREADY_OWNED : null);
						}
					}
					if (alignment > 0) {
						if (ProtectedEntityHandler.hasCapability(target)) {
							return handleInteractEntity(player, target, 1, ProtectedEntityHandler.isActive(target) ? LangKey.MESSAGE_PRAY_OF_PROTECTION_FAILED : null);
						}
						// Positive alignment with no matching prayer still reports success,
						// without starting use or adding an effect.
						return InteractionResult.SUCCESS;
					}
				}
			}
		}
		// Also reached when NEXT_PRAY is active or the target already has the prayer effect, so
		// the click is handled as a plain use.
		return use(player.level(), player, hand).getResult();
	}

	/**
	 * if failKey is not null, send a feedback message. otherwise: all is alright, add prayer effect
	 * @param player the player who owns the ankh
	 * @param target the target
	 * @param prayType a int between 0 and 6.
	 * @param failKey if not null, indicates the reason why the prayer failed
	 * @return success
	 */
	private InteractionResult handleInteractEntity(Player player, LivingEntity target, int prayType, @Nullable LangKey failKey) {
		// On failure only the server sends the message, while both sides set a 10-tick global item
		// cooldown that blocks the first check in interactLivingEntity.
		if (failKey != null) {
			if (!player.level().isClientSide()) {
				failKey.sendSpecialMessage(player);
			}
			EntityHelper.setGlobalItemCooldown(player, this, 10);
		} else {
			// TARGET maps the player's profile id to this target on both sides, before the use
			// action begins.
			TARGET.put(player.getGameProfile().getId(), target);
			player.startUsingItem(InteractionHand.MAIN_HAND);
			if (!player.level().isClientSide()) {
				// Persistent data records who prays and the type; the effect lasts 200 ticks,
				// twice the 100-tick use duration, and the packet informs players tracking the
				// target.
				target.getPersistentData().putUUID("prayer", player.getGameProfile().getId());
				target.getPersistentData().putShort("pray_type", (short) prayType);
				int duration = 200;
				EffectHelper.addEffect(target, ModEffects.prayer, duration);
				PacketHandler.sendToAllTrackingPlayersAndSelf(new CMessagePrayer(target.getId(), player.getGameProfile().getId(), prayType, duration), target);
			}
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack heldStack = player.getItemInHand(hand);
		if (hand == InteractionHand.MAIN_HAND) {
			// While NEXT_PRAY is pending the main hand consumes the click without casting; the off
			// hand always passes.
			if (CooldownHandler.INSTANCE.hasCooldown(player, CooldownType.NEXT_PRAY)) {
				return InteractionResultHolder.consume(heldStack);
			}
			return super.use(level, player, hand);
		}
		return InteractionResultHolder.pass(heldStack);
	}

	@Override
	protected boolean doEffects(ServerLevel level, ServerPlayer player, ItemStack stack, @Nullable LivingEntity target) {
		// Returns whether any prayer took effect; the cooldown is checked again here on the server
		// before anything is changed.
		if (CooldownHandler.INSTANCE.hasCooldown(player, CooldownType.NEXT_PRAY)) {
			return false;
		}
		boolean valid = false;
		// The prayer effect is removed first, then the outcomes are tried in order and stop at the
		// first that returns true; without a praying target the player's own block position is
		// tried as a grave.
		if (target != null && target.hasEffect(ModEffects.prayer)) {
			target.removeEffect(ModEffects.prayer);
			final int alignment = PlayerAlignmentHandler.getAlignmentLevel(player);
			if (PrayerHelper.exorcism(player, target, alignment) || PrayerHelper.zombify(player, target, alignment) || PrayerHelper.dissonance(player, target, alignment)
					|| PrayerHelper.undead(player, target, alignment) || PrayerHelper.protection(player, target, alignment) || PrayerHelper.harmonization(player, target, alignment)
					|| PrayerHelper.empathy(player, target, alignment)) {
				valid = true;
			}
		} else if (PrayerHelper.onGrave(player, player.blockPosition())) {
			valid = true;
		}
		if (valid) {
			int priestLevel = EntityHelper.getPerkLevelWithBonus(player, ModPerks.priest);
			// The priest perk can skip the cooldown: nextInt(100) gives 0..99 and the cooldown
			// resets only above priestLevel*5. Example: level 2 skips it on rolls 0..10, 11 in
			// 100; level 0 always resets.
			if (priestLevel == 0 || Helper.RANDOM.nextInt(100) > priestLevel * 5) {
				CooldownHandler.INSTANCE.resetCooldown(player, CooldownType.NEXT_PRAY);
			}
		}
		return valid;
	}

	@Override
	protected CastingTarget getCastingTarget(ItemStack stack) {
		return CastingTarget.TARGET_OR_SELF;
	}

	@Override
	protected ItemStack onConsumeItem(Player player, ItemStack stack) {
		// A count below 2 returns EMPTY, otherwise it is decremented in place. Example: 40 becomes
		// 39, and from 2 it drops to 1, which empties on the next use, so a fresh ankh gives 40
		// uses.
		int useCount = stack.getOrDefault(ModDataComponents.USE_COUNT, 40);
		if (useCount < 2) {
			return ItemStack.EMPTY;
		}
		stack.set(ModDataComponents.USE_COUNT, --useCount);
		return stack;
	}

	@Override
	public boolean isFoil(ItemStack stack) {
		// Client side only: no client player or a global item cooldown on the stack means no foil.
		// With NEXT_PRAY pending, tickCount is shifted back around addCooldown so the vanilla
		// cooldown starts in the past. Example: max 100 with 30 left backdates it by 70 ticks, so
		// the overlay shows the true remaining fraction.
		return ProxyHelper.getClientPlayer().filter(player -> !EntityHelper.hasGlobalItemCooldown(player, stack)).map(player -> {
			int cooldownToPray = CooldownHandler.INSTANCE.getCooldown(player, CooldownType.NEXT_PRAY);
			if (cooldownToPray > 0) {
				// hack to be sure the cooldown overlay is displayed
				int maxTime = CooldownType.NEXT_PRAY.getMaxCooldown(player);
				int elapsedTime = maxTime - cooldownToPray;
				ItemCooldowns cd = player.getCooldowns();
				cd.tickCount -= elapsedTime;
				cd.addCooldown(this, maxTime);
				cd.tickCount += elapsedTime;
				return false; // display cooldown overlay instead of the enchanted foil effect
			}
			return true;
		}).orElse(false);
	}

	@Override
	protected void produceParticleCasting(ItemStack stack, Player player) {
		// Particles appear when the player is not using an item, or on the first tick of use.
		ProxyHelper.produceParticleCasting(CastingType.PRAY, player, p -> !player.isUsingItem() || player.getTicksUsingItem() == 1);
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		// The cast finishes after 100 ticks of holding use.
		return 100;
	}

	@Override public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
		// Returning true for this item cancels the left-click attack on the entity.
		return stack.is(this);
	}

	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return false;
	}

	@Override
	public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
		return false;
	}

	@Override
	public boolean isEnchantable(ItemStack stack) {
		return false;
	}

	@Override
	public int getEnchantmentValue(ItemStack stack) {
		return getEnchantmentValue();
	}

	public int getEnchantmentValue() {
		return 0;
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		// The bar appears once at least one use has been spent.
		return stack.getOrDefault(ModDataComponents.USE_COUNT, 40) < 40;
	}

	@Override
	public int getBarColor(ItemStack stack) {
		// f is the remaining fraction, so the hue runs from green at f=1 (1/1.5) down to red at
		// f=0. Example: 10 uses left gives f=0.25 and a hue near 0.167.
		float f = Math.max(0.0F, (float)(1 - this.getDurability(stack)));
		return Mth.hsvToRgb(f / 1.5F, 1.0F, 1.0F);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		// Width goes from 13 when full to 0 when empty. Example: 10 left gives
		// round(13-0.75*13)=round(3.25)=3.
		return Math.round(13.0F - (float) this.getDurability(stack) * 13.0F);
	}

	private double getDurability(ItemStack stack) {
		// Spent fraction: 0 for a fresh stack, 1 at a count of 0; dividing by 40.0 keeps the
		// result fractional.
		return 1.0 - stack.getOrDefault(ModDataComponents.USE_COUNT, 40) / (double) 40;
	}

	/**
	 * Adds 10 to entity interaction range in the main hand, so prayers reach targets farther away;
	 * the same instance is returned for every stack.
	 */
	private final ItemAttributeModifiers attributes = ItemAttributeModifiers.builder()
			.add(
					Attributes.ENTITY_INTERACTION_RANGE,
					new AttributeModifier(ResourceLocation.fromNamespaceAndPath("tombstone", "ankh_range_bonus"), 10D, AttributeModifier.Operation.ADD_VALUE),
					EquipmentSlotGroup.MAINHAND
			)
			.build();

	@Override
	public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
		return attributes;
	}

	private static final int MAX_USE_COUNT = 40;

}
