// Stand-in for Minecraft's Item: a kind of item with its default data components, and what using it does (eating a food).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import java.awt.Color;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.neoforge.common.ItemAbility;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final Map<DataComponentType<?>, Object> components;

	public Item(Properties properties) {
		this.components = properties.components;
	}

	@Override
	public Item asItem() {
		return this;
	}

	/** The data components each new stack of this item starts with. */
	public Map<DataComponentType<?>, Object> components() {
		return components;
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		FoodProperties food = stack.get(DataComponents.FOOD);
		if (food == null) {
			return InteractionResultHolder.pass(stack);
		}
		if (player.canEat(food.canAlwaysEat())) {
			player.startUsingItem(hand);
			return InteractionResultHolder.consume(stack);
		}
		return InteractionResultHolder.fail(stack);
	}

	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		FoodProperties food = stack.get(DataComponents.FOOD);
		return food != null ? entity.eat(level, stack, food) : stack;
	}

	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
	}

	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		FoodProperties food = stack.get(DataComponents.FOOD);
		return food != null ? food.eatDurationTicks() : 0;
	}

	public static class Properties {
		/**
		 * Only the stack size; vanilla items also start with empty enchantments and lore, empty
		 * modifiers, common rarity and repair cost 0.
		 */
		final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public Properties stacksTo(int maxStackSize) {
			return component(DataComponents.MAX_STACK_SIZE, maxStackSize);
		}

		public Properties durability(int maxDamage) {
			return component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.MAX_STACK_SIZE, 1).component(DataComponents.DAMAGE, 0);
		}

		public Properties food(FoodProperties food) {
			return component(DataComponents.FOOD, food);
		}

		public Properties rarity(Rarity rarity) {
			return component(DataComponents.RARITY, rarity);
		}

		public Properties fireResistant() {
			return component(DataComponents.FIRE_RESISTANT, Unit.INSTANCE);
		}

		public Properties attributes(ItemAttributeModifiers attributes) {
			return component(DataComponents.ATTRIBUTE_MODIFIERS, attributes);
		}
	}

	public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
	public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");

	/** Each tick, for each stack of this item in an entity's inventory. */
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
	}

	public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		return false;
	}

	/**
	 * Always 1: the tool component is ignored, where vanilla takes the speed from it.
	 */
	public float getDestroySpeed(ItemStack stack, BlockState state) {
		return 1.0F;
	}

	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
	}

	/** The durability bar's colour, from green when whole to red when worn out. */
	public int getBarColor(ItemStack stack) {
		float whole = Math.max(0.0F, (stack.getMaxDamage() - stack.getDamageValue()) / (float) stack.getMaxDamage());
		return Color.HSBtoRGB(whole / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
	}

	public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) {
		return false;
	}

	public int getEnchantmentValue() {
		return 0;
	}

	/** NeoForge's: whether the held item plays its equip animation again when its stack changes. */
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return slotChanged || !ItemStack.matches(oldStack, newStack);
	}

	/** NeoForge's older swing hook, which the newer one calls; true cancels the swing. */
	@Deprecated
	public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
		return false;
	}

	/** NeoForge's: called when an entity swings the hand holding the stack; true cancels the swing. */
	public boolean onEntitySwing(ItemStack stack, LivingEntity entity, InteractionHand hand) {
		return onEntitySwing(stack, entity);
	}

	public interface TooltipContext {
		/** The game's ticks a second. */
		default float tickRate() {
			return 20.0F;
		}

		TooltipContext EMPTY = new TooltipContext() {
		};

		/** The context of a tooltip shown in the level. */
		static TooltipContext of(Level level) {
			// The level is ignored, so the tick rate stays 20; vanilla takes the level's.
			return new TooltipContext() {
			};
		}
	}

	/** NeoForge's: the enchantability of the stack, the item's own by default. */
	public int getEnchantmentValue(ItemStack stack) {
		return getEnchantmentValue();
	}

	/** A stack of one damageable item without enchantments can be enchanted. */
	public boolean isEnchantable(ItemStack stack) {
		return stack.getMaxStackSize() == 1 && stack.has(DataComponents.MAX_DAMAGE) && !stack.has(DataComponents.ENCHANTMENTS);
	}

	private String descriptionId;

	/** "item.<namespace>.<path>" of the item's registry name. */
	public String getDescriptionId() {
		if (descriptionId == null) {
			ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
			// Slashes in the path stay; vanilla turns them into dots.
			descriptionId = id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath();
		}
		return descriptionId;
	}

	public String getDescriptionId(ItemStack stack) {
		return getDescriptionId();
	}

	public Component getName(ItemStack stack) {
		return Component.translatable(getDescriptionId(stack));
	}

	public boolean isFoil(ItemStack stack) {
		// True for the component even when it is empty; vanilla needs at least one enchantment.
		return stack.has(DataComponents.ENCHANTMENTS);
	}

	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	/** A click with this stack, carried, on a slot; true when the item took the click over. */
	public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player) {
		return false;
	}

	/** A click with a carried stack on this stack's slot; true when the item took the click over. */
	public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
		return false;
	}

	public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
		return Optional.empty();
	}

	/** NeoForge's: a use on a block before the block is used; anything but PASS ends the use. */
	public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
		return InteractionResult.PASS;
	}

	/** NeoForge's: true cancels the attack the player makes with the stack. */
	public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
		return false;
	}

	/** NeoForge's: whether a book's enchantments may go on the stack. */
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return true;
	}

	/** NeoForge's: whether the enchantment may go on the stack. */
	public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
		// Any enchantment; NeoForge allows only its supported items, and enchanted books.
		return true;
	}

	/** NeoForge's: the modifiers of a stack that has none of its own. */
	public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
		return ItemAttributeModifiers.EMPTY;
	}

	public boolean isBarVisible(ItemStack stack) {
		return stack.isDamageableItem() && stack.getDamageValue() > 0;
	}

	public int getBarWidth(ItemStack stack) {
		// Not clamped to 0..13, as vanilla's bar width is.
		return Math.round(13.0F - stack.getDamageValue() * 13.0F / stack.getMaxDamage());
	}

	public Holder<Item> builtInRegistryHolder() {
		return BuiltInRegistries.ITEM.wrapAsHolder(this);
	}

	/** NeoForge's: whether the stack can do what the ability names; a plain item can do nothing. */
	public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
		return false;
	}
}
