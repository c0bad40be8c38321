/*
 * Draws client GUI parts into the shared buffer source and counts the vertices each render type
 * received. It checks the combination tooltips of items hovered in the inventory, the smoke ball's
 * dye tooltip and item tints, the upgrade tooltip component, and the toast for a disabled
 * combination. Each render is preceded by endBatch, so the builders hold only what that frame
 * drew. The hook after each test closes the screen, empties the first slot and the carried stack,
 * and sets back the two configs the tests change.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.combine.ClientTooltipCombineUpgrade;
import ovh.corail.tombstone.combine.CombineUpgrade;
import ovh.corail.tombstone.combine.TooltipCombineUpgrade;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.CustomToast;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModItems;

import standin.ModLoader;

class TooltipsTest {
    final MinecraftServer server = ModLoader.server();
    final Minecraft client = Minecraft.getInstance();
    final LocalPlayer clientPlayer = client.player;
    final MultiBufferSource.BufferSource buffers = client.renderBuffers().bufferSource();

    @AfterEach
    void close() {
        client.setScreen(null);
        clientPlayer.getInventory().items.set(0, ItemStack.EMPTY);
        clientPlayer.inventoryMenu.setCarried(ItemStack.EMPTY);
        ConfigTombstone.client.showTooltipCombine.set(true);
        SharedConfigTombstone.allowed_magic_items.allowSmokeBall.set(true);
    }

    /** The icon of the item drawn in the GUI: the quads of its texture. */
    int icons(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        // Builds the item's texture path from its registry id, in the usual textures/item folder.
        BufferBuilder buffer = buffers.startedBuilders.get(RenderType.guiTextured(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/item/" + id.getPath() + ".png")));
        // An item icon is one quad of 4 vertices, so the quotient is the number of times it was
        // drawn; a type with no builder this frame counts 0.
        return buffer == null ? 0 : buffer.vertices.size() / 4;
    }

    /** A frame of the inventory with the mouse on its first slot, holding the stack. */
    void hoverFirstSlot(ItemStack stack) {
        // The stack goes in first, so the new inventory screen shows it.
        clientPlayer.getInventory().items.set(0, stack);
        client.setScreen(new InventoryScreen(clientPlayer));
        buffers.endBatch();
        client.screen.render(new GuiGraphics(client, buffers), 350, 245, 0F);
    }

    @Test
    void theCombiningItemsShowTheirCombinationsWhileTheClientConfigSays() {
        hoverFirstSlot(new ItemStack(ModItems.grave_dust));
        // the slot's stack, then the tooltip: each added item beside its result, the gunpowder of its tag
        assertEquals(1, icons(ModItems.grave_dust));
        // Each added item and its result appear once: blue ice gives dust of frost, gunpowder
        // gives dust of vanishing, and the snowball gives the smoke ball.
        assertEquals(1, icons(Items.BLUE_ICE));
        assertEquals(1, icons(ModItems.dust_of_frost));
        assertEquals(1, icons(Items.GUNPOWDER));
        assertEquals(1, icons(ModItems.dust_of_vanishing));
        assertEquals(1, icons(Items.SNOWBALL));
        assertEquals(1, icons(ModItems.smoke_ball));
        hoverFirstSlot(new ItemStack(ModItems.strange_tablet));
        // The strange tablet's tooltip shows the tablet of guard among its combinations.
        assertEquals(1, icons(ModItems.tablet_of_guard));

        ConfigTombstone.client.showTooltipCombine.set(false);
        hoverFirstSlot(new ItemStack(ModItems.grave_dust));
        // With the option off, only the slot's own grave dust is drawn, and no result appears.
        assertEquals(1, icons(ModItems.grave_dust));
        assertEquals(0, icons(ModItems.dust_of_frost));
    }

    @Test
    void theSmokeBallShowsItsDyeingAndIsTintedByItsColour() {
        hoverFirstSlot(new ItemStack(ModItems.smoke_ball));
        // a dye of the tag, then the ball it dyes, under the title
        assertEquals(1, icons(Items.RED_DYE) + icons(Items.BLUE_DYE));
        // Two balls: one in the slot and one as the result of the dyeing.
        assertEquals(2, icons(ModItems.smoke_ball));
        // The text buffer must hold some vertex in this colour; without one, orElseThrow fails the
        // test.
        assertEquals(-4368897, buffers.startedBuilders.get(RenderType.text(ResourceLocation.withDefaultNamespace("default"))).colors.stream().filter(c -> c == -4368897).findFirst().orElseThrow());
        ItemStack ball = new ItemStack(ModItems.smoke_ball);
        // An undyed ball is tinted opaque grey on layer 0.
        assertEquals(0xFF808080, client.getItemColors().getColor(ball, 0));
        ModItems.smoke_ball.setColor(ball, DyeColor.BLUE.getFireworkColor());
        // A dyed ball takes the dye's firework colour with full alpha added.
        assertEquals(0xFF000000 | DyeColor.BLUE.getFireworkColor(), client.getItemColors().getColor(ball, 0));
        ItemStack scroll = new ItemStack(ModItems.magic_scroll);
        scroll.set(ModDataComponents.EFFECT_ID, "minecraft:speed");
        // The scroll's tint on layer 2 comes from its effect's colour, also made opaque.
        assertEquals(0xFF000000 | BuiltInRegistries.MOB_EFFECT.get(ResourceLocation.withDefaultNamespace("speed")).getColor(), client.getItemColors().getColor(scroll, 2));
    }

    @Test
    void anUpgradeShowsItsStepsWithTheOnesNotReachedShaded() {
        ClientTooltipComponent upgrade = ClientTooltipComponent.create(new TooltipCombineUpgrade(new CombineUpgrade[]{new CombineUpgrade(new ItemStack(Items.SNOWBALL), false), new CombineUpgrade(new ItemStack(Items.BLUE_ICE), true)}));
        assertInstanceOf(ClientTooltipCombineUpgrade.class, upgrade);
        // The two steps make a width of 40.
        assertEquals(40, upgrade.getWidth(client.font));
        buffers.endBatch();
        upgrade.renderImage(client.font, 0, 0, new GuiGraphics(client, buffers));
        assertEquals(1, icons(Items.SNOWBALL));
        assertEquals(1, icons(Items.BLUE_ICE));
        // two discs of 18 rows, and the shade over the second
        assertEquals((2 * 18 + 1) * 4, buffers.startedBuilders.get(RenderType.gui()).vertices.size());
    }

    @Test
    void aDisabledCombinationShowsItsToastWhileTheInventoryIsOpen() {
        SharedConfigTombstone.allowed_magic_items.allowSmokeBall.set(false);
        client.setScreen(new InventoryScreen(clientPlayer));
        clientPlayer.getInventory().items.set(0, new ItemStack(ModItems.grave_dust, 2));
        clientPlayer.inventoryMenu.setCarried(new ItemStack(Items.SNOWBALL, 2));
        // A right click with two snowballs on the slot. With the smoke ball disabled, the carried
        // count stays 2, so nothing was combined.
        clientPlayer.inventoryMenu.clicked(0, 1, ClickType.PICKUP, clientPlayer);
        assertEquals(2, clientPlayer.inventoryMenu.getCarried().getCount());
        buffers.endBatch();
        // A full frame is needed for the toast to be added to the visible ones.
        client.gameRenderer.render(partialTick -> 0F, false);
        Map<?, Long> shown = client.getToasts().visible;
        assertTrue(shown.containsKey(CustomToast.INSTANCE));
        // the snowball and the smoke ball it would give
        assertEquals(1, icons(Items.SNOWBALL));
        // The toast draws the added item and the result it would have given.
        assertEquals(1, icons(ModItems.smoke_ball));
        client.setScreen(null);
        // Once the inventory closes, the next frame removes the toast.
        client.gameRenderer.render(partialTick -> 0F, false);
        assertTrue(shown.isEmpty());
    }
}
