package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.block.BlockGraveMarble.MarbleType;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.config.ConfigTombstone.Client.FontRule;
import ovh.corail.tombstone.event.ClientEventHandler;
import ovh.corail.tombstone.gui.ScreenCompendium;
import ovh.corail.tombstone.helper.PlayerPreference;
import ovh.corail.tombstone.network.CMessageKnowledgeScreen;
import ovh.corail.tombstone.network.PacketHandler;

import standin.ModLoader;

/**
 * The client and the server run in the same process. What a screen draws is measured by the
 * vertices queued in the client's shared buffer source.
 */
class ScreensTest {
    final ServerPlayer player = ModLoader.server().getPlayerList().getPlayers().get(0);
    final Minecraft client = Minecraft.getInstance();
    final MultiBufferSource.BufferSource buffers = client.renderBuffers().bufferSource();
    static final RenderType TEXT = RenderType.text(ResourceLocation.withDefaultNamespace("default"));
    static final RenderType FANTASY = RenderType.text(ResourceLocation.fromNamespaceAndPath("tombstone", "fantasy"));

    /** A frame of the screen shown, with the mouse at the place. */
    void frame(int mouseX, int mouseY) {
        // Flushing first means the counts cover only this frame.
        buffers.endBatch();
        client.screen.render(new GuiGraphics(client, buffers), mouseX, mouseY, 0F);
    }

    int vertices(RenderType type) {
        BufferBuilder buffer = buffers.startedBuilders.get(type);
        // A render type with no started builder drew nothing this frame. Each glyph or icon quad
        // adds 4 vertices.
        return buffer == null ? 0 : buffer.vertices.size();
    }

    /** A left click, after a frame with the mouse there. */
    void click(int mouseX, int mouseY) {
        // The frame comes first so the widgets know the hovered position before the click.
        frame(mouseX, mouseY);
        assertTrue(client.screen.mouseClicked(mouseX, mouseY, 0));
    }

    List<AbstractWidget> widgets() {
        // The widgets come in the order the screen added them, which is why the buttons are taken
        // by index.
        return client.screen.children().stream().filter(AbstractWidget.class::isInstance).map(AbstractWidget.class::cast).toList();
    }

    @Test
    void theCompendiumOpensAtItsIndexAndTurnsThePagesOfItsEntries() {
        PacketHandler.sendToPlayer(new CMessageKnowledgeScreen(), player);
        assertInstanceOf(ScreenCompendium.class, client.screen);
        // the panel of 256 by 200 is centred in the window of 854 by 480: from (299, 140) to (555, 340)
        List<AbstractWidget> buttons = widgets();
        AbstractWidget back = buttons.get(0);
        AbstractWidget previous = buttons.get(1);
        AbstractWidget next = buttons.get(2);
        assertEquals(392, back.getX());
        assertEquals(315, back.getY());
        assertFalse(previous.visible);
        assertFalse(next.visible);
        // the index draws no icon; its links stand right of the panel, one line each
        frame(0, 0);
        assertEquals(0, vertices(RenderType.guiTextured(ResourceLocation.fromNamespaceAndPath("tombstone", "textures/gui/frame.png"))));
        // x 570 lies right of the panel's edge at 555.
        click(570, 185);
        // the knowledge: its icon in its frame, a line for each perk, ten lines a page
        frame(0, 0);
        // Four vertices make one quad, so one icon is drawn.
        assertEquals(4, vertices(RenderType.guiTextured(ResourceLocation.fromNamespaceAndPath("tombstone", "textures/item/scroll_of_knowledge.png"))));
        assertFalse(previous.visible);
        assertTrue(next.visible);
        int firstPage = vertices(TEXT);
        click(next.getX() + 1, next.getY() + 1);
        frame(0, 0);
        assertEquals(8 * 4, firstPage - vertices(TEXT));
        assertTrue(previous.visible);
        assertFalse(next.visible);
        // back goes to the index, whose second link is the combinations, of six pages
        click(back.getX() + 1, back.getY() + 1);
        assertFalse(previous.visible);
        // The second link is one line, 10 pixels, below the first.
        click(570, 195);
        frame(0, 0);
        assertEquals(4, vertices(RenderType.guiTextured(ResourceLocation.fromNamespaceAndPath("tombstone", "textures/item/grave_dust.png"))));
        // Five clicks turn page 1 into page 6, the last.
        for (int page = 1; page < 6; page++) {
            click(next.getX() + 1, next.getY() + 1);
        }
        assertFalse(next.visible);
        click(back.getX() + 1, back.getY() + 1);
        // back at the index closes the screen
        click(back.getX() + 1, back.getY() + 1);
        assertNull(client.screen);
    }

    @Test
    void theConfigScreenCyclesItsOptionsAndKeepsThePreferencesOnClose() {
        ModContainer container = ModList.get().getModContainerById("tombstone").orElseThrow();
        // This stands for the parent screen that the config screen returns to when closed.
        Screen modList = new Screen(net.minecraft.network.chat.Component.literal("mods")) {
        };
        try {
            client.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, modList));
            // the rows of the shown page, from 54 down, 16 apart, 190 wide from x 332; the option's
            // label and its tooltip under the mouse are in the fantasy font
            frame(340, 75);
            assertTrue(vertices(FANTASY) > 0);
            assertEquals(0, vertices(TEXT));
            click(340, 75);
            click(340, 103);
            assertEquals(MarbleType.DARK, ConfigTombstone.client.favoriteGraveMarble.get());
            // the second page: a click there changes its option, not the hidden one at that place
            click(440, 30);
            click(340, 59);
            assertEquals(FontRule.VANILLA, ConfigTombstone.client.fontRule.get());
            frame(340, 75);
            assertEquals(0, vertices(FANTASY));
            click(340, 75);
            assertFalse(ConfigTombstone.client.showTooltipCombine.get());
            assertEquals(MarbleType.DARK, ConfigTombstone.client.favoriteGraveMarble.get());
            // done: the preferences are kept by the client and the server, and the list of mods is back
            click(427, 460);
            assertSame(modList, client.screen);
            assertEquals(MarbleType.GREEN, ConfigTombstone.client.favoriteGraveMarble.get());
            assertTrue(ConfigTombstone.client.equipElytraInPriority.get());
            assertEquals(MarbleType.GREEN, PlayerPreference.get(player).getMarbleType());
            assertTrue(PlayerPreference.get(player).equipElytraInPriority());
        } finally {
            // Puts back the values this test changes, even when an assertion fails, so later tests
            // see the same config and no stored preference.
            ConfigTombstone.client.favoriteGraveMarble.set(MarbleType.DARK);
            ConfigTombstone.client.equipElytraInPriority.set(false);
            ConfigTombstone.client.fontRule.set(FontRule.FANTASY);
            ConfigTombstone.client.showTooltipCombine.set(true);
            PlayerPreference.clear();
            client.setScreen(null);
        }
    }

    @Test
    void theMessageOfTheSearchableItemShowsOverTheHotbarWhileItIsSetEachTick() {
        // A first tick clears any message left from earlier.
        client.tick();
        // as the searchable item held does each tick
        ClientEventHandler.toDisplay = "tombstone.message.distance [120]";
        buffers.endBatch();
        client.gui.render(new GuiGraphics(client, buffers), partialTick -> 0F);
        BufferBuilder message = buffers.startedBuilders.get(TEXT);
        assertEquals(4, message.vertices.size());
        // The message is centred on x 427, half the 854-wide window.
        assertEquals(427F - 16 * 6, message.vertices.get(0).x);
        assertEquals(421F, message.vertices.get(0).y);
        // One tick without the field being set again removes the message.
        client.tick();
        buffers.endBatch();
        client.gui.render(new GuiGraphics(client, buffers), partialTick -> 0F);
        assertEquals(0, vertices(TEXT));
    }
}
