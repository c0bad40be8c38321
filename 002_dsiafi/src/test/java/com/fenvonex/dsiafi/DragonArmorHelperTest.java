/*
 * Tests DragonArmorHelper.transform, which maps dragon armour pieces to armour a player can wear.
 * For each material, the head, neck, body and tail pieces must come back as that material's
 * helmet, chestplate, leggings and boots, in that order. Copper, silver and the three dragonsteels
 * map to Iaf items, while iron, gold, diamond and netherite map to vanilla items. Any other item
 * must be returned as the very same instance.
 */
package com.fenvonex.dsiafi;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.function.Supplier;

import com.fenvonex.iceandfire.registry.IafItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class DragonArmorHelperTest {
    /**
     * Pairs index i of the dragon pieces with index i of the expected armour, so both arrays must
     * hold at least four entries in head, neck, body, tail order.
     */
    static void assertPieces(Supplier<Item>[] dragonPieces, Item... armour) {
        // The loop is fixed at four because each material has a head, neck, body and tail piece.
        // assertSame demands the registered item itself, not an equal one.
        for (int i = 0; i < 4; i++) {
            assertSame(armour[i], DragonArmorHelper.transform(dragonPieces[i].get()));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void eachDragonArmourPieceGivesTheArmourOfItsMaterialInSlotOrder() {
        // Raw Supplier arrays cannot be generic, which is why the unchecked warning is suppressed.
        // The dragon pieces go in as suppliers and are only resolved inside assertPieces, while
        // the expected armour is resolved here.
        assertPieces(new Supplier[] {IafItems.DRAGONARMOR_COPPER_HEAD, IafItems.DRAGONARMOR_COPPER_NECK, IafItems.DRAGONARMOR_COPPER_BODY, IafItems.DRAGONARMOR_COPPER_TAIL},
                IafItems.COPPER_HELMET.get(), IafItems.COPPER_CHESTPLATE.get(), IafItems.COPPER_LEGGINGS.get(), IafItems.COPPER_BOOTS.get());
        assertPieces(new Supplier[] {IafItems.DRAGONARMOR_SILVER_HEAD, IafItems.DRAGONARMOR_SILVER_NECK, IafItems.DRAGONARMOR_SILVER_BODY, IafItems.DRAGONARMOR_SILVER_TAIL},
                IafItems.SILVER_HELMET.get(), IafItems.SILVER_CHESTPLATE.get(), IafItems.SILVER_LEGGINGS.get(), IafItems.SILVER_BOOTS.get());
        assertPieces(new Supplier[] {IafItems.DRAGONARMOR_IRON_HEAD, IafItems.DRAGONARMOR_IRON_NECK, IafItems.DRAGONARMOR_IRON_BODY, IafItems.DRAGONARMOR_IRON_TAIL},
                Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS);
        assertPieces(new Supplier[] {IafItems.DRAGONARMOR_GOLD_HEAD, IafItems.DRAGONARMOR_GOLD_NECK, IafItems.DRAGONARMOR_GOLD_BODY, IafItems.DRAGONARMOR_GOLD_TAIL},
                Items.GOLDEN_HELMET, Items.GOLDEN_CHESTPLATE, Items.GOLDEN_LEGGINGS, Items.GOLDEN_BOOTS);
        assertPieces(new Supplier[] {IafItems.DRAGONARMOR_DIAMOND_HEAD, IafItems.DRAGONARMOR_DIAMOND_NECK, IafItems.DRAGONARMOR_DIAMOND_BODY, IafItems.DRAGONARMOR_DIAMOND_TAIL},
                Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS);
        assertPieces(new Supplier[] {IafItems.DRAGONARMOR_NETHERITE_HEAD, IafItems.DRAGONARMOR_NETHERITE_NECK, IafItems.DRAGONARMOR_NETHERITE_BODY, IafItems.DRAGONARMOR_NETHERITE_TAIL},
                Items.NETHERITE_HELMET, Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS, Items.NETHERITE_BOOTS);
        assertPieces(new Supplier[] {IafItems.DRAGONARMOR_DRAGONSTEEL_FIRE_HEAD, IafItems.DRAGONARMOR_DRAGONSTEEL_FIRE_NECK, IafItems.DRAGONARMOR_DRAGONSTEEL_FIRE_BODY, IafItems.DRAGONARMOR_DRAGONSTEEL_FIRE_TAIL},
                IafItems.DRAGONSTEEL_FIRE_HELMET.get(), IafItems.DRAGONSTEEL_FIRE_CHESTPLATE.get(), IafItems.DRAGONSTEEL_FIRE_LEGGINGS.get(), IafItems.DRAGONSTEEL_FIRE_BOOTS.get());
        assertPieces(new Supplier[] {IafItems.DRAGONARMOR_DRAGONSTEEL_ICE_HEAD, IafItems.DRAGONARMOR_DRAGONSTEEL_ICE_NECK, IafItems.DRAGONARMOR_DRAGONSTEEL_ICE_BODY, IafItems.DRAGONARMOR_DRAGONSTEEL_ICE_TAIL},
                IafItems.DRAGONSTEEL_ICE_HELMET.get(), IafItems.DRAGONSTEEL_ICE_CHESTPLATE.get(), IafItems.DRAGONSTEEL_ICE_LEGGINGS.get(), IafItems.DRAGONSTEEL_ICE_BOOTS.get());
        assertPieces(new Supplier[] {IafItems.DRAGONARMOR_DRAGONSTEEL_LIGHTNING_HEAD, IafItems.DRAGONARMOR_DRAGONSTEEL_LIGHTNING_NECK, IafItems.DRAGONARMOR_DRAGONSTEEL_LIGHTNING_BODY, IafItems.DRAGONARMOR_DRAGONSTEEL_LIGHTNING_TAIL},
                IafItems.DRAGONSTEEL_LIGHTNING_HELMET.get(), IafItems.DRAGONSTEEL_LIGHTNING_CHESTPLATE.get(), IafItems.DRAGONSTEEL_LIGHTNING_LEGGINGS.get(), IafItems.DRAGONSTEEL_LIGHTNING_BOOTS.get());
    }

    @Test
    void anyOtherItemComesBackUnchanged() {
        // A new item that is in no mapping takes the fallback path and must come back untouched.
        Item stick = new Item(new Item.Properties());
        assertSame(stick, DragonArmorHelper.transform(stick));
        // Armour that is already wearable is returned as is, so feeding transform its own output
        // leaves iron armour unchanged.
        assertSame(Items.IRON_HELMET, DragonArmorHelper.transform(Items.IRON_HELMET));
    }
}
