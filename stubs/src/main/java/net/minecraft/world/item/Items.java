// Stand-in for Minecraft's Items: the vanilla items.
package net.minecraft.world.item;

public class Items {
	public static final Item IRON_HELMET = new Item(new Item.Properties());
	public static final Item IRON_CHESTPLATE = new Item(new Item.Properties());
	public static final Item IRON_LEGGINGS = new Item(new Item.Properties());
	public static final Item IRON_BOOTS = new Item(new Item.Properties());
	public static final Item GOLDEN_HELMET = new Item(new Item.Properties());
	public static final Item GOLDEN_CHESTPLATE = new Item(new Item.Properties());
	public static final Item GOLDEN_LEGGINGS = new Item(new Item.Properties());
	public static final Item GOLDEN_BOOTS = new Item(new Item.Properties());
	public static final Item DIAMOND_HELMET = new Item(new Item.Properties());
	public static final Item DIAMOND_CHESTPLATE = new Item(new Item.Properties());
	public static final Item DIAMOND_LEGGINGS = new Item(new Item.Properties());
	public static final Item DIAMOND_BOOTS = new Item(new Item.Properties());
	public static final Item NETHERITE_HELMET = new Item(new Item.Properties());
	public static final Item NETHERITE_CHESTPLATE = new Item(new Item.Properties());
	public static final Item NETHERITE_LEGGINGS = new Item(new Item.Properties());
	public static final Item NETHERITE_BOOTS = new Item(new Item.Properties());
}
