package ovh.corail.tombstone.event;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import ovh.corail.tombstone.helper.FontHelper;
import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.helper.StyleType;

/**
 * What the client shows of the mod's state.
 */
@EventBusSubscriber(modid = "tombstone", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class ClientEventHandler {
    /**
     * The message of the searchable item the client player holds.
     */
    public static String toDisplay = "";

    /**
     * Tells the player how many perk points were earned.
     */
    public static void showEarnedLevel(int earnedLevel) {
        // true shows the message in the action bar over the hotbar, not in the chat.
        ProxyHelper.getClientPlayer().ifPresent(player -> player.displayClientMessage(Component.translatable("tombstone.message.earned_level", earnedLevel).setStyle(StyleType.MESSAGE_SPECIAL), true));
    }

    /**
     * The message is cleared at the start of each tick: it shows only while the item held sets it
     * again.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        toDisplay = "";
    }

    /**
     * The message of the searchable item, centred over the hotbar.
     */
    public static void renderSearchMessage(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        // Empty means no held item set a message this tick.
        if (!toDisplay.isEmpty()) {
            // Drawn 59 pixels up from the bottom of the screen. The colour's top byte is 0xFF, so
            // the text is fully opaque.
            FontHelper.drawCentered(guiGraphics, Minecraft.getInstance().font, Component.literal(toDisplay).setStyle(StyleType.MESSAGE_SPECIAL), guiGraphics.guiWidth() / 2F, guiGraphics.guiHeight() - 59, 0xFFFFFFFF);
        }
    }
}
