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
	}

	/** NeoForge's: the enchantability of the stack, the item's own by default. */
	public int getEnchantmentValue(ItemStack stack) {
		return getEnchantmentValue();
	}

	/** A stack of one damageable item without enchantments can be enchanted. */
	public boolean isEnchantable(ItemStack stack) {
		return stack.getMaxStackSize() == 1 && stack.has(DataComponents.MAX_DAMAGE) && !stack.has(DataComponents.ENCHANTMENTS);
	}
}
