/*
 * Maps each piece of dragon armor to the worn armor piece of the same material, so a caller can
 * swap one item for the other. A single static HashMap is filled once, when the class is first
 * initialised, and transform only reads it afterwards. Pieces pair by slot: head to helmet, neck
 * to chestplate, body to leggings and tail to boots. This pairing holds for copper, silver, iron,
 * gold, diamond, netherite and the fire, ice and lightning dragonsteel sets.
 */
package com.fenvonex.dsiafi;

import com.fenvonex.iceandfire.registry.IafItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Has only static members, so it is used without an instance.
 */
public class DragonArmorHelper {
    /**
     * Keys are dragon armor items and values are the matching worn piece, with 36 puts in all. The
     * IafItems getters are called during class initialisation, so the map holds whatever they
     * return at that moment.
     */
    private static final Map<Item, Item> DRAGON_TO_ARMOR = new HashMap<>();

    static {
        // dragon armor (mainly iron, gold, diamond, copper and silver)
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_COPPER_HEAD.get(), IafItems.COPPER_HELMET.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_COPPER_NECK.get(), IafItems.COPPER_CHESTPLATE.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_COPPER_BODY.get(), IafItems.COPPER_LEGGINGS.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_COPPER_TAIL.get(), IafItems.COPPER_BOOTS.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_SILVER_HEAD.get(), IafItems.SILVER_HELMET.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_SILVER_NECK.get(), IafItems.SILVER_CHESTPLATE.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_SILVER_BODY.get(), IafItems.SILVER_LEGGINGS.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_SILVER_TAIL.get(), IafItems.SILVER_BOOTS.get());
        // Vanilla armor comes straight from the Items constants, while the mod's own items go
        // through a getter.
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_IRON_HEAD.get(), Items.IRON_HELMET);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_IRON_NECK.get(), Items.IRON_CHESTPLATE);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_IRON_BODY.get(), Items.IRON_LEGGINGS);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_IRON_TAIL.get(), Items.IRON_BOOTS);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_GOLD_HEAD.get(), Items.GOLDEN_HELMET);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_GOLD_NECK.get(), Items.GOLDEN_CHESTPLATE);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_GOLD_BODY.get(), Items.GOLDEN_LEGGINGS);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_GOLD_TAIL.get(), Items.GOLDEN_BOOTS);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DIAMOND_HEAD.get(), Items.DIAMOND_HELMET);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DIAMOND_NECK.get(), Items.DIAMOND_CHESTPLATE);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DIAMOND_BODY.get(), Items.DIAMOND_LEGGINGS);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DIAMOND_TAIL.get(), Items.DIAMOND_BOOTS);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_NETHERITE_HEAD.get(), Items.NETHERITE_HELMET);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_NETHERITE_NECK.get(), Items.NETHERITE_CHESTPLATE);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_NETHERITE_BODY.get(), Items.NETHERITE_LEGGINGS);
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_NETHERITE_TAIL.get(), Items.NETHERITE_BOOTS);

        // dragon armor (dragonsteel)
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DRAGONSTEEL_FIRE_HEAD.get(), IafItems.DRAGONSTEEL_FIRE_HELMET.get());
        // Dragonsteel stays within the mod's own items for each of the three elements.
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DRAGONSTEEL_FIRE_NECK.get(), IafItems.DRAGONSTEEL_FIRE_CHESTPLATE.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DRAGONSTEEL_FIRE_BODY.get(), IafItems.DRAGONSTEEL_FIRE_LEGGINGS.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DRAGONSTEEL_FIRE_TAIL.get(), IafItems.DRAGONSTEEL_FIRE_BOOTS.get());

        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DRAGONSTEEL_ICE_HEAD.get(), IafItems.DRAGONSTEEL_ICE_HELMET.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DRAGONSTEEL_ICE_NECK.get(), IafItems.DRAGONSTEEL_ICE_CHESTPLATE.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DRAGONSTEEL_ICE_BODY.get(), IafItems.DRAGONSTEEL_ICE_LEGGINGS.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DRAGONSTEEL_ICE_TAIL.get(), IafItems.DRAGONSTEEL_ICE_BOOTS.get());

        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DRAGONSTEEL_LIGHTNING_HEAD.get(), IafItems.DRAGONSTEEL_LIGHTNING_HELMET.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DRAGONSTEEL_LIGHTNING_NECK.get(), IafItems.DRAGONSTEEL_LIGHTNING_CHESTPLATE.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DRAGONSTEEL_LIGHTNING_BODY.get(), IafItems.DRAGONSTEEL_LIGHTNING_LEGGINGS.get());
        DRAGON_TO_ARMOR.put(IafItems.DRAGONARMOR_DRAGONSTEEL_LIGHTNING_TAIL.get(), IafItems.DRAGONSTEEL_LIGHTNING_BOOTS.get());
    }

    /**
     * Returns the mapped worn piece, or the argument itself when it has no entry, so any item can
     * be passed. For example, DRAGONARMOR_GOLD_TAIL gives GOLDEN_BOOTS, while Items.GOLDEN_BOOTS
     * comes back unchanged. A null argument finds no entry and returns null.
     */
    public static Item transform(Item item) {
        return DRAGON_TO_ARMOR.getOrDefault(item, item);
    }
}
