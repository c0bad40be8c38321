/*
 * Draws text through GuiGraphics, optionally centred on x and optionally restyled with the fantasy
 * style. The fantasy variants pass text through withFantasyFont, which returns it unchanged when
 * the client font rule is vanilla or the language code does not start with en, fr or nl.
 * canBeFantasy separately checks a string against a fixed whitelist of characters.
 */
package ovh.corail.tombstone.helper;

import com.google.common.base.CharMatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import ovh.corail.tombstone.config.ConfigTombstone;

public class FontHelper {
    private static final CharMatcher ALLOWED_CHAR = CharMatcher.anyOf("abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890.:,;'\"(!?)+-*/_éèàçùêûâë");

    public static void drawCentered(GuiGraphics guiGraphics, Font font, Component text, float x, float y, int color) {
        drawCentered(guiGraphics, font, text.getVisualOrderText(), x, y, color);
    }

    public static void drawCentered(GuiGraphics guiGraphics, Font font, FormattedCharSequence text, float x, float y, int color) {
        // Shifts the start left by half the rendered width: a 40-wide text at x=100 starts at
        // x=80. Shadow is off.
        guiGraphics.drawString(font, text, x - font.width(text) / 2.0F, y, color, false);
    }

    public static void drawCenteredFantasy(GuiGraphics guiGraphics, Font font, Component text, float x, float y, int color) {
        drawCentered(guiGraphics, font, withFantasyFont(text), x, y, color);
    }

    public static void drawFantasy(GuiGraphics guiGraphics, Font font, Component text, float x, float y, int color) {
        guiGraphics.drawString(font, withFantasyFont(text).getString(), x, y, color, false);
    }

    public static Component withFantasyFont(Component component) {
        // Fantasy font only applies to english, french and dutch.
        if (ConfigTombstone.client.fontRule.get().isVanilla()) {
            return component;
        }
        String langCode = Minecraft.getInstance().options.languageCode;
        if (!langCode.startsWith("en") && !langCode.startsWith("fr") && !langCode.startsWith("nl")) {
            return component;
        }
        // Styles a copy, so the caller's component keeps its original style.
        return component.copy().withStyle(StyleType.FANTASY);
    }

    public static boolean canBeFantasy(String text) {
        // Returns true for an empty string, since no character fails the matcher.
        return ALLOWED_CHAR.matchesAllOf(text);
    }
}
