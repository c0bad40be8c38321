/*
 * Covers combining items in the player's inventory. A carried stack is right-clicked onto the
 * stack in slot 0 through the inventory menu, which consumes from both, puts the result into the
 * inventory and fires the combine_in_inventory advancement trigger. A reset before each test
 * empties the inventory and the cursor, because countOf adds up every slot and leftovers would
 * skew it. Further tests cover creative mode on the client side and a combination turned off in
 * the config.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.item.ItemScrollBuff;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModTriggers;

import standin.ModLoader;

class CombineTest {
    final ServerPlayer player = ModLoader.server().getPlayerList().getPlayers().get(0);

    @BeforeEach
    void emptyInventory() {
        // Only the main inventory and the carried stack are reset; armour and offhand are left as
        // they are.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        player.inventoryMenu.setCarried(ItemStack.EMPTY);
    }

    /** Right-clicks the carried stack onto the stack in the first slot of the inventory. */
    void combine(ItemStack onSlot, ItemStack carried) {
        player.getInventory().items.set(0, onSlot);
        player.inventoryMenu.setCarried(carried);
        // Button 1 with PICKUP is a right click on slot 0 of the inventory menu.
        player.inventoryMenu.clicked(0, 1, ClickType.PICKUP, player);
    }

    int countOf(Item item) {
        // Sums the counts over all main-inventory slots, so a result split across several slots is
        // counted once in total.
        return player.getInventory().items.stream().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void ingredientsRightClickedOnDustTabletOrScrollGiveTheirResult() {
        ResourceLocation advancement = ResourceLocation.fromNamespaceAndPath("test", "combine");
        // The listener with criterion name combined is registered under the advancement
        // test:combine. getCriteria then reports the criterion once the trigger fires for this
        // player.
        ModTriggers.combine_in_inventory.addPlayerListener(player.getAdvancements(), new CriterionTrigger.Listener<>(new ModTriggers.TombstoneTrigger.Instance(0), advancement, "combined"));
        combine(new ItemStack(ModItems.grave_dust, 5), new ItemStack(Items.BLUE_ICE, 2));
        assertEquals(Set.of("combined"), player.getAdvancements().getCriteria(advancement));
        // Each blue ice uses one grave dust and gives one dust of frost: 5 - 2 leaves 3, the whole
        // carried stack of 2 is used up, and 2 frost dusts are made.
        assertEquals(3, countOf(ModItems.grave_dust));
        assertEquals(0, player.inventoryMenu.getCarried().getCount());
        assertEquals(2, countOf(ModItems.dust_of_frost));

        combine(new ItemStack(ModItems.grave_dust, 4), new ItemStack(Items.GUNPOWDER, 1));
        assertEquals(1, countOf(ModItems.dust_of_vanishing));
        combine(new ItemStack(ModItems.grave_dust, 2), new ItemStack(Items.SNOWBALL, 2));
        // Two snowballs give six smoke balls.
        assertEquals(6, countOf(ModItems.smoke_ball));

        combine(new ItemStack(ModItems.strange_tablet, 2), new ItemStack(Items.BONE, 5));
        // Unlike the dusts, a tablet combine uses one of each per click: 2 tablets become 1, 5
        // bones become 4, and 1 tablet of guard is made.
        assertEquals(1, countOf(ModItems.strange_tablet));
        assertEquals(4, player.inventoryMenu.getCarried().getCount());
        assertEquals(1, countOf(ModItems.tablet_of_guard));
        combine(new ItemStack(ModItems.strange_scroll), new ItemStack(Items.FEATHER));
        assertEquals(1, countOf(ItemScrollBuff.SpellBuff.FEATHER_FALL.getItem()));
        combine(new ItemStack(ModItems.strange_scroll), new ItemStack(Items.GLOWSTONE_DUST));
        assertEquals(1, countOf(ModItems.scroll_of_knowledge));

        // an item of no combination is simply swapped
        combine(new ItemStack(ModItems.grave_dust), new ItemStack(Items.PAPER));
        // Paper forms no combination, so the ordinary pickup swap puts the grave dust on the
        // cursor.
        assertTrue(player.inventoryMenu.getCarried().is(ModItems.grave_dust));
    }

    @Test
    void inCreativeTheClientCombinesAndTellsTheServer() {
        ResourceLocation advancement = ResourceLocation.fromNamespaceAndPath("test", "creative_combine");
        ModTriggers.combine_in_inventory.addPlayerListener(player.getAdvancements(), new CriterionTrigger.Listener<>(new ModTriggers.TombstoneTrigger.Instance(0), advancement, "combined"));
        LocalPlayer local = Minecraft.getInstance().player;
        // Creative mode is set on the server player, while the click happens on the client's own
        // menu. The advancement checked on the server shows that the client passed the combine on.
        player.setGameMode(GameType.CREATIVE);
        try {
            local.getInventory().items.set(0, new ItemStack(ModItems.grave_dust, 5));
            local.inventoryMenu.setCarried(new ItemStack(Items.BLUE_ICE, 2));
            local.inventoryMenu.clicked(0, 1, ClickType.PICKUP, local);
            assertEquals(2, local.getInventory().items.stream().filter(stack -> stack.is(ModItems.dust_of_frost)).mapToInt(ItemStack::getCount).sum());
            assertEquals(Set.of("combined"), player.getAdvancements().getCriteria(advancement));
        } finally {
            // Restores survival mode and empties the client inventory, so the other tests start
            // from their usual state.
            player.setGameMode(GameType.SURVIVAL);
            local.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        }
    }

    @Test
    void aDisabledCombinationTakesTheClickAndChangesNothing() {
        // Turned back on in finally so that later tests still see smoke balls allowed.
        SharedConfigTombstone.allowed_magic_items.allowSmokeBall.set(false);
        try {
            combine(new ItemStack(ModItems.grave_dust, 3), new ItemStack(Items.SNOWBALL, 3));
            assertEquals(3, countOf(ModItems.grave_dust));
            // The click is taken without a swap: the 3 snowballs stay on the cursor and the 3
            // dusts stay in the slot.
            assertEquals(3, player.inventoryMenu.getCarried().getCount());
            assertEquals(0, countOf(ModItems.smoke_ball));
        } finally {
            SharedConfigTombstone.allowed_magic_items.allowSmokeBall.set(true);
        }
    }
}
