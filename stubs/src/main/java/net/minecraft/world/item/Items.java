// Stand-in for Minecraft's Items: the vanilla items, registered under minecraft.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item ARROW = register("arrow", new ArrowItem(new Item.Properties()));
	public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(15))));
	public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(15))));
	public static final Item IRON_LEGGINGS = register("iron_leggings", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(15))));
	public static final Item IRON_BOOTS = register("iron_boots", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(15))));
	public static final Item GOLDEN_HELMET = register("golden_helmet", new ArmorItem(ArmorMaterials.GOLD, ArmorItem.Type.HELMET, new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(7))));
	public static final Item GOLDEN_CHESTPLATE = register("golden_chestplate", new ArmorItem(ArmorMaterials.GOLD, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(7))));
	public static final Item GOLDEN_LEGGINGS = register("golden_leggings", new ArmorItem(ArmorMaterials.GOLD, ArmorItem.Type.LEGGINGS, new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(7))));
	public static final Item GOLDEN_BOOTS = register("golden_boots", new ArmorItem(ArmorMaterials.GOLD, ArmorItem.Type.BOOTS, new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(7))));
	public static final Item DIAMOND_HELMET = register("diamond_helmet", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET, new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(33))));
	public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(33))));
	public static final Item DIAMOND_LEGGINGS = register("diamond_leggings", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS, new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(33))));
	public static final Item DIAMOND_BOOTS = register("diamond_boots", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS, new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(33))));
	/**
	 * Netherite armor and netherite scrap are not made fire resistant here, unlike Minecraft.
	 */
	public static final Item NETHERITE_HELMET = register("netherite_helmet", new ArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.HELMET, new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(37))));
	public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", new ArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(37))));
	public static final Item NETHERITE_LEGGINGS = register("netherite_leggings", new ArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.LEGGINGS, new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(37))));
	public static final Item NETHERITE_BOOTS = register("netherite_boots", new ArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.BOOTS, new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(37))));

	private static Item register(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
	}

	public static final Item NETHERITE_SCRAP = register("netherite_scrap", new Item(new Item.Properties()));
	/**
	 * Only the three ice items are block items in this stub; cobweb, crafting table, mushrooms,
	 * seeds, froglights, skulls and the like are plain items here that place nothing, unlike
	 * Minecraft, where they place their blocks.
	 */
	public static final Item ICE = register("ice", new BlockItem(Blocks.ICE, new Item.Properties()));
	public static final Item PACKED_ICE = register("packed_ice", new BlockItem(Blocks.PACKED_ICE, new Item.Properties()));
	public static final Item BLUE_ICE = register("blue_ice", new BlockItem(Blocks.BLUE_ICE, new Item.Properties()));
	public static final Item BOOK = register("book", new Item(new Item.Properties()));
	public static final Item BUNDLE = register("bundle", new Item(new Item.Properties().stacksTo(1)));
	public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item(new Item.Properties().stacksTo(1)));
	/**
	 * This golden apple has no food component, so it cannot be eaten, unlike Minecraft's.
	 */
	public static final Item GOLDEN_APPLE = register("golden_apple", new Item(new Item.Properties()));
	public static final Item POTION = register("potion", new PotionItem(new Item.Properties().stacksTo(1)));
	/**
	 * Splash and lingering potions are plain items here and are not thrown on use, unlike
	 * Minecraft's.
	 */
	public static final Item SPLASH_POTION = register("splash_potion", new Item(new Item.Properties().stacksTo(1)));
	public static final Item LINGERING_POTION = register("lingering_potion", new Item(new Item.Properties().stacksTo(1)));
	/**
	 * Bone meal is a plain item here and grows nothing, unlike Minecraft's.
	 */
	public static final Item BONE_MEAL = register("bone_meal", new Item(new Item.Properties()));
	public static final Item VERDANT_FROGLIGHT = register("verdant_froglight", new Item(new Item.Properties()));
	public static final Item OCHRE_FROGLIGHT = register("ochre_froglight", new Item(new Item.Properties()));
	public static final Item ECHO_SHARD = register("echo_shard", new Item(new Item.Properties()));
	public static final Item PHANTOM_MEMBRANE = register("phantom_membrane", new Item(new Item.Properties()));
	public static final Item COBWEB = register("cobweb", new Item(new Item.Properties()));
	public static final Item RED_MUSHROOM = register("red_mushroom", new Item(new Item.Properties()));
	public static final Item BROWN_MUSHROOM = register("brown_mushroom", new Item(new Item.Properties()));

	/**
	 * Snowballs and eggs are plain items here and are not thrown on use, unlike Minecraft's.
	 */
	public static final Item SNOWBALL = register("snowball", new Item(new Item.Properties().stacksTo(16)));
	public static final Item GUNPOWDER = register("gunpowder", new Item(new Item.Properties()));
	public static final Item GOLDEN_CARROT = register("golden_carrot", new Item(new Item.Properties()));
	public static final Item BONE = register("bone", new Item(new Item.Properties()));
	public static final Item RABBIT_FOOT = register("rabbit_foot", new Item(new Item.Properties()));
	public static final Item GHAST_TEAR = register("ghast_tear", new Item(new Item.Properties()));
	public static final Item FEATHER = register("feather", new Item(new Item.Properties()));
	public static final Item LAPIS_LAZULI = register("lapis_lazuli", new Item(new Item.Properties()));
	public static final Item FERMENTED_SPIDER_EYE = register("fermented_spider_eye", new Item(new Item.Properties()));
	public static final Item SUNFLOWER = register("sunflower", new Item(new Item.Properties()));
	public static final Item LIGHTNING_ROD = register("lightning_rod", new Item(new Item.Properties()));
	public static final Item NAUTILUS_SHELL = register("nautilus_shell", new Item(new Item.Properties()));
	public static final Item HONEYCOMB = register("honeycomb", new Item(new Item.Properties()));
	public static final Item GLOWSTONE_DUST = register("glowstone_dust", new Item(new Item.Properties()));
	public static final Item WHEAT_SEEDS = register("wheat_seeds", new Item(new Item.Properties()));
	public static final Item BEETROOT_SEEDS = register("beetroot_seeds", new Item(new Item.Properties()));
	public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds", new Item(new Item.Properties()));
	public static final Item MELON_SEEDS = register("melon_seeds", new Item(new Item.Properties()));
	public static final Item RED_DYE = register("red_dye", new DyeItem(DyeColor.RED, new Item.Properties()));
	public static final Item BLUE_DYE = register("blue_dye", new DyeItem(DyeColor.BLUE, new Item.Properties()));

	public static final Item AXOLOTL_BUCKET = register("axolotl_bucket", new Item(new Item.Properties().stacksTo(1)));
	public static final Item BAMBOO = register("bamboo", new Item(new Item.Properties()));
	public static final Item BLAZE_POWDER = register("blaze_powder", new Item(new Item.Properties()));
	public static final Item COAL = register("coal", new Item(new Item.Properties()));
	public static final Item COCOA_BEANS = register("cocoa_beans", new Item(new Item.Properties()));
	public static final Item CRAFTING_TABLE = register("crafting_table", new Item(new Item.Properties()));
	public static final Item DIAMOND_HORSE_ARMOR = register("diamond_horse_armor", new Item(new Item.Properties().stacksTo(1)));
	public static final Item DRAGON_BREATH = register("dragon_breath", new Item(new Item.Properties()));
	public static final Item DRAGON_HEAD = register("dragon_head", new Item(new Item.Properties()));
	public static final Item EGG = register("egg", new Item(new Item.Properties().stacksTo(16)));
	public static final Item HEART_OF_THE_SEA = register("heart_of_the_sea", new Item(new Item.Properties()));
	public static final Item INK_SAC = register("ink_sac", new Item(new Item.Properties()));
	/**
	 * No attack modifiers and no fire resistance are set here, unlike Minecraft's netherite sword,
	 * which gets both from its properties.
	 */
	public static final Item NETHERITE_SWORD = register("netherite_sword", new SwordItem(Tiers.NETHERITE, new Item.Properties()));
	public static final Item PAPER = register("paper", new Item(new Item.Properties()));
	public static final Item PEARLESCENT_FROGLIGHT = register("pearlescent_froglight", new Item(new Item.Properties()));
	public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties()));
	public static final Item SKELETON_SKULL = register("skeleton_skull", new Item(new Item.Properties()));
	public static final Item WITHER_SKELETON_SKULL = register("wither_skeleton_skull", new Item(new Item.Properties()));

	public static final Item TIPPED_ARROW = register("tipped_arrow", new ArrowItem(new Item.Properties()));

	public static final Item LEAD = register("lead", new Item(new Item.Properties()));
	public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));

	/**
	 * No attack modifiers are set here, unlike Minecraft's iron pickaxe.
	 */
	public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(Tiers.IRON, new Item.Properties()));
}
