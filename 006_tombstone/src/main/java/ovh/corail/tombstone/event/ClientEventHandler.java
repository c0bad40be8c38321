package ovh.corail.tombstone.event;

import net.minecraft.network.chat.Component;

import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.helper.StyleType;

/**
 * What the client shows of the mod's state.
 */
public final class ClientEventHandler {
    /**
     * The message of the searchable item the client player holds.
     */
    public static String toDisplay = "";

    /**
     * Tells the player how many perk points were earned.
     */
    public static void showEarnedLevel(int earnedLevel) {
        ProxyHelper.getClientPlayer().ifPresent(player -> player.displayClientMessage(Component.translatable("tombstone.message.earned_level", earnedLevel).setStyle(StyleType.MESSAGE_SPECIAL), true));
    }
}
