/*
 * Shared text styles, each made from Style.EMPTY with a single colour or a font. Style values are
 * immutable: changing one returns a new style. That lets these constants be shared and applied to
 * any component without being altered.
 */
package ovh.corail.tombstone.helper;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

/**
 * The text styles of the mod's messages and tooltips.
 */
public final class StyleType {
    /**
     * Same grey as TOOLTIP_DESC, kept under its own name so either can change alone.
     */
    public static final Style COLOR_OFF = Style.EMPTY.withColor(ChatFormatting.GRAY);
    public static final Style EFFECT_DESCRIPTION = Style.EMPTY.withColor(ChatFormatting.BLUE);
    /**
     * Sets only the font, which is the "fantasy" font of the tombstone namespace; the colour is
     * left to the surrounding text.
     */
    public static final Style FANTASY = Style.EMPTY.withFont(ResourceLocation.fromNamespaceAndPath("tombstone", "fantasy"));
    /**
     * The style LangKey.sendSpecialMessage applies.
     */
    public static final Style MESSAGE_SPECIAL = Style.EMPTY.withColor(ChatFormatting.GOLD);
    public static final Style MESSAGE_SPELL = Style.EMPTY.withColor(ChatFormatting.DARK_PURPLE);
    public static final Style TOOLTIP_DESC = Style.EMPTY.withColor(ChatFormatting.GRAY);
    public static final Style TOOLTIP_ENCHANT = Style.EMPTY.withColor(ChatFormatting.AQUA);
    public static final Style TOOLTIP_HOVER = Style.EMPTY.withColor(ChatFormatting.YELLOW);
    public static final Style TOOLTIP_ITEM = Style.EMPTY.withColor(ChatFormatting.WHITE);
    public static final Style TOOLTIP_USE = Style.EMPTY.withColor(ChatFormatting.DARK_GREEN);
}
