// Stand-in for the Ice and Fire mod's item registry: the dragon armour pieces and the armour items they map to, one item each.
package com.fenvonex.iceandfire.registry;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

/**
 * Each constant hands back a plain Item with default properties, made when the class loads and
 * never put in the game's item registry, unlike the mod's registered items.
 */
public class IafItems {
	public static final Supplier<Item> DRAGONARMOR_COPPER_HEAD = item();
	public static final Supplier<Item> DRAGONARMOR_COPPER_NECK = item();
	public static final Supplier<Item> DRAGONARMOR_COPPER_BODY = item();
	public static final Supplier<Item> DRAGONARMOR_COPPER_TAIL = item();
	public static final Supplier<Item> DRAGONARMOR_SILVER_HEAD = item();
	public static final Supplier<Item> DRAGONARMOR_SILVER_NECK = item();
	public static final Supplier<Item> DRAGONARMOR_SILVER_BODY = item();
	public static final Supplier<Item> DRAGONARMOR_SILVER_TAIL = item();
	public static final Supplier<Item> DRAGONARMOR_IRON_HEAD = item();
	public static final Supplier<Item> DRAGONARMOR_IRON_NECK = item();
	public static final Supplier<Item> DRAGONARMOR_IRON_BODY = item();
	public static final Supplier<Item> DRAGONARMOR_IRON_TAIL = item();
	public static final Supplier<Item> DRAGONARMOR_GOLD_HEAD = item();
	public static final Supplier<Item> DRAGONARMOR_GOLD_NECK = item();
	public static final Supplier<Item> DRAGONARMOR_GOLD_BODY = item();
	public static final Supplier<Item> DRAGONARMOR_GOLD_TAIL = item();
	public static final Supplier<Item> DRAGONARMOR_DIAMOND_HEAD = item();
	public static final Supplier<Item> DRAGONARMOR_DIAMOND_NECK = item();
	public static final Supplier<Item> DRAGONARMOR_DIAMOND_BODY = item();
	public static final Supplier<Item> DRAGONARMOR_DIAMOND_TAIL = item();
	public static final Supplier<Item> DRAGONARMOR_NETHERITE_HEAD = item();
	public static final Supplier<Item> DRAGONARMOR_NETHERITE_NECK = item();
	public static final Supplier<Item> DRAGONARMOR_NETHERITE_BODY = item();
	public static final Supplier<Item> DRAGONARMOR_NETHERITE_TAIL = item();
	public static final Supplier<Item> DRAGONARMOR_DRAGONSTEEL_FIRE_HEAD = item();
	public static final Supplier<Item> DRAGONARMOR_DRAGONSTEEL_FIRE_NECK = item();
	public static final Supplier<Item> DRAGONARMOR_DRAGONSTEEL_FIRE_BODY = item();
	public static final Supplier<Item> DRAGONARMOR_DRAGONSTEEL_FIRE_TAIL = item();
	public static final Supplier<Item> DRAGONARMOR_DRAGONSTEEL_ICE_HEAD = item();
	public static final Supplier<Item> DRAGONARMOR_DRAGONSTEEL_ICE_NECK = item();
	public static final Supplier<Item> DRAGONARMOR_DRAGONSTEEL_ICE_BODY = item();
	public static final Supplier<Item> DRAGONARMOR_DRAGONSTEEL_ICE_TAIL = item();
	public static final Supplier<Item> DRAGONARMOR_DRAGONSTEEL_LIGHTNING_HEAD = item();
	public static final Supplier<Item> DRAGONARMOR_DRAGONSTEEL_LIGHTNING_NECK = item();
	public static final Supplier<Item> DRAGONARMOR_DRAGONSTEEL_LIGHTNING_BODY = item();
	public static final Supplier<Item> DRAGONARMOR_DRAGONSTEEL_LIGHTNING_TAIL = item();
	public static final Supplier<Item> COPPER_HELMET = item();
	public static final Supplier<Item> COPPER_CHESTPLATE = item();
	public static final Supplier<Item> COPPER_LEGGINGS = item();
	public static final Supplier<Item> COPPER_BOOTS = item();
	public static final Supplier<Item> SILVER_HELMET = item();
	public static final Supplier<Item> SILVER_CHESTPLATE = item();
	public static final Supplier<Item> SILVER_LEGGINGS = item();
	public static final Supplier<Item> SILVER_BOOTS = item();
	public static final Supplier<Item> DRAGONSTEEL_FIRE_HELMET = item();
	public static final Supplier<Item> DRAGONSTEEL_FIRE_CHESTPLATE = item();
	public static final Supplier<Item> DRAGONSTEEL_FIRE_LEGGINGS = item();
	public static final Supplier<Item> DRAGONSTEEL_FIRE_BOOTS = item();
	public static final Supplier<Item> DRAGONSTEEL_ICE_HELMET = item();
	public static final Supplier<Item> DRAGONSTEEL_ICE_CHESTPLATE = item();
	public static final Supplier<Item> DRAGONSTEEL_ICE_LEGGINGS = item();
	public static final Supplier<Item> DRAGONSTEEL_ICE_BOOTS = item();
	public static final Supplier<Item> DRAGONSTEEL_LIGHTNING_HELMET = item();
	public static final Supplier<Item> DRAGONSTEEL_LIGHTNING_CHESTPLATE = item();
	public static final Supplier<Item> DRAGONSTEEL_LIGHTNING_LEGGINGS = item();
	public static final Supplier<Item> DRAGONSTEEL_LIGHTNING_BOOTS = item();

	private static Supplier<Item> item() {
		Item item = new Item(new Item.Properties());
		return () -> item;
	}
}
