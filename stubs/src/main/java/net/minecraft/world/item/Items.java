// Stand-in for Minecraft's Items: the vanilla items, registered under minecraft.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item ARROW = register("arrow", new ArrowItem(new Item.Properties()));
	public static final Item IRON_HELMET = register("iron_helmet", new Item(new Item.Properties().stacksTo(1)));
	public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item(new Item.Properties().stacksTo(1)));
	public static final Item IRON_LEGGINGS = register("iron_leggings", new Item(new Item.Properties().stacksTo(1)));
	public static final Item IRON_BOOTS = register("iron_boots", new Item(new Item.Properties().stacksTo(1)));
	public static final Item GOLDEN_HELMET = register("golden_helmet", new Item(new Item.Properties().stacksTo(1)));
	public static final Item GOLDEN_CHESTPLATE = register("golden_chestplate", new Item(new Item.Properties().stacksTo(1)));
	public static final Item GOLDEN_LEGGINGS = register("golden_leggings", new Item(new Item.Properties().stacksTo(1)));
	public static final Item GOLDEN_BOOTS = register("golden_boots", new Item(new Item.Properties().stacksTo(1)));
	public static final Item DIAMOND_HELMET = register("diamond_helmet", new Item(new Item.Properties().stacksTo(1)));
	public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item(new Item.Properties().stacksTo(1)));
	public static final Item DIAMOND_LEGGINGS = register("diamond_leggings", new Item(new Item.Properties().stacksTo(1)));
	public static final Item DIAMOND_BOOTS = register("diamond_boots", new Item(new Item.Properties().stacksTo(1)));
	public static final Item NETHERITE_HELMET = register("netherite_helmet", new Item(new Item.Properties().stacksTo(1)));
	public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", new Item(new Item.Properties().stacksTo(1)));
	public static final Item NETHERITE_LEGGINGS = register("netherite_leggings", new Item(new Item.Properties().stacksTo(1)));
	public static final Item NETHERITE_BOOTS = register("netherite_boots", new Item(new Item.Properties().stacksTo(1)));

	private static Item register(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
	}

	public static final Item NETHERITE_SCRAP = register("netherite_scrap", new Item(new Item.Properties()));
	public static final Item ICE = register("ice", new BlockItem(Blocks.ICE, new Item.Properties()));
	public static final Item PACKED_ICE = register("packed_ice", new BlockItem(Blocks.PACKED_ICE, new Item.Properties()));
	public static final Item BLUE_ICE = register("blue_ice", new BlockItem(Blocks.BLUE_ICE, new Item.Properties()));
	public static final Item BOOK = register("book", new Item(new Item.Properties()));
	public static final Item BUNDLE = register("bundle", new Item(new Item.Properties().stacksTo(1)));
	public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item(new Item.Properties().stacksTo(1)));
	public static final Item GOLDEN_APPLE = register("golden_apple", new Item(new Item.Properties()));
	public static final Item POTION = register("potion", new Item(new Item.Properties().stacksTo(1)));
	public static final Item SPLASH_POTION = register("splash_potion", new Item(new Item.Properties().stacksTo(1)));
	public static final Item LINGERING_POTION = register("lingering_potion", new Item(new Item.Properties().stacksTo(1)));
	public static final Item BONE_MEAL = register("bone_meal", new Item(new Item.Properties()));
	public static final Item VERDANT_FROGLIGHT = register("verdant_froglight", new Item(new Item.Properties()));
	public static final Item OCHRE_FROGLIGHT = register("ochre_froglight", new Item(new Item.Properties()));
	public static final Item ECHO_SHARD = register("echo_shard", new Item(new Item.Properties()));
	public static final Item PHANTOM_MEMBRANE = register("phantom_membrane", new Item(new Item.Properties()));
	public static final Item COBWEB = register("cobweb", new Item(new Item.Properties()));
	public static final Item RED_MUSHROOM = register("red_mushroom", new Item(new Item.Properties()));
	public static final Item BROWN_MUSHROOM = register("brown_mushroom", new Item(new Item.Properties()));
}
