// Stand-in for Minecraft's DataComponents: the vanilla item data components.
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.util.Unit;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Builds every component with no persistent codec, so codec() gives null, and registers none;
 * Minecraft's give each its codec and register it by name.
 */
public class DataComponents {
	public static final DataComponentType<Integer> MAX_STACK_SIZE = DataComponentType.<Integer>builder().build();
	public static final DataComponentType<Integer> MAX_DAMAGE = DataComponentType.<Integer>builder().build();
	public static final DataComponentType<Integer> DAMAGE = DataComponentType.<Integer>builder().build();
	public static final DataComponentType<FoodProperties> FOOD = DataComponentType.<FoodProperties>builder().build();

	public static final DataComponentType<CustomData> CUSTOM_DATA = DataComponentType.<CustomData>builder().build();
	public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = DataComponentType.<ItemAttributeModifiers>builder().build();
	public static final DataComponentType<Rarity> RARITY = DataComponentType.<Rarity>builder().build();
	public static final DataComponentType<Unit> FIRE_RESISTANT = DataComponentType.<Unit>builder().build();
	public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = DataComponentType.<Boolean>builder().build();

	public static final DataComponentType<PotionContents> POTION_CONTENTS = DataComponentType.<PotionContents>builder().build();
	public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = DataComponentType.<ItemEnchantments>builder().build();
	public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = DataComponentType.<ItemEnchantments>builder().build();
}
