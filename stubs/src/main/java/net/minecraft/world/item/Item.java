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
	}

	public int getEnchantmentValue() {
		return 0;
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
