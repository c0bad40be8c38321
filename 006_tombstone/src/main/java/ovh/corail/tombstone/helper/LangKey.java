/*
 * Gives each constant its translation key once, at construction, and turns it into chat
 * components, messages and command errors. Each getText overload builds on the plain one, and each
 * sendMessage variant ends in sendSystemMessage, which delivers the component to the player. The
 * key text is only resolved where the component is shown. The arguments fill the placeholders of
 * the translated line there.
 */
package ovh.corail.tombstone.helper;

import java.util.Locale;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.player.Player;

/**
 * The translated texts of the mod; each key is "tombstone." followed by the constant's name in
 * lower case.
 */
public enum LangKey {
    ITEM_SCROLL_BUFF_USE2,
    MESSAGE_AREA_BUFF,
    MESSAGE_BACK,
    MESSAGE_BRING_BACK_TO_LIFE,
    MESSAGE_CANT_PRAY,
    MESSAGE_CANT_REVIVE_FAMILIAR,
    MESSAGE_COMBINE_IN_INVENTORY,
    MESSAGE_COMPENDIUM,
    MESSAGE_CRAFTING_INGREDIENT,
    MESSAGE_DARKNESS,
    MESSAGE_DECREASE_OF,
    MESSAGE_DIFFICULTY_PEACEFUL,
    MESSAGE_DISABLED,
    MESSAGE_DISTANCE,
    MESSAGE_DYEABLE,
    MESSAGE_ENCHANT_ITEM_ALREADY_ENCHANTED,
    MESSAGE_ENCHANT_ITEM_FAILED,
    MESSAGE_ENCHANT_ITEM_NOT_ALLOWED,
    MESSAGE_ENCHANT_ITEM_NO_SOUL,
    MESSAGE_ENCHANT_ITEM_SUCCESS,
    MESSAGE_ENCHANT_WITH_OFFHAND,
    MESSAGE_EXORCISM,
    MESSAGE_FAMILIAR_ALREADY_OWNED,
    MESSAGE_FREE_SOUL_FAILED,
    MESSAGE_FREE_SOUL_SUCCESS,
    MESSAGE_IMPREGNATE,
    MESSAGE_INCREASE_OF,
    MESSAGE_INVALID_VALUE,
    MESSAGE_LIGHT,
    MESSAGE_NEUTRAL,
    MESSAGE_PLAYER_ALIGNMENT,
    MESSAGE_POSITIVE_INTEGER,
    MESSAGE_PRAYER_OF_UNDEAD,
    MESSAGE_PERK_LEVEL,
    MESSAGE_PRAY_OF_EMPATHY,
    MESSAGE_PRAY_OF_PROTECTION_FAILED,
    MESSAGE_PRAY_OF_PROTECTION_SUCCESS,
    MESSAGE_RESET_ANKH_FAILED,
    MESSAGE_RESET_ANKH_SUCCESS,
    MESSAGE_SET_ALIGNMENT,
    MESSAGE_SHOW_ALIGNMENT,
    MESSAGE_SPELL_CAST_AROUND,
    MESSAGE_SPELL_CAST_ON_TARGET,
    MESSAGE_SPELL_CAST_ON_YOU,
    MESSAGE_SUMMON_FAMILIAR,
    MESSAGE_SUMMON_GRAVE_GUARDIAN_FAILED,
    MESSAGE_SUMMON_GRAVE_GUARDIAN_SUCCESS,
    MESSAGE_TRADE_IMPROVED_FAILED,
    MESSAGE_TRADE_IMPROVED_SUCCESS,
    MESSAGE_USEABLE_ON_ALLY,
    MESSAGE_YOUR_ALIGNMENT,
    MESSAGE_YOUR_FAMILIAR,
    MESSAGE_YOUR_KNOWLEDGE,
    NO_FAMILIAR_TO_REVIVE;

    private final String key;

    LangKey() {
        // Locale.US keeps the lower-casing the same whatever the machine's default locale is; in a
        // Turkish locale "I" would become a dotless i and miss the key. Example: MESSAGE_BACK
        // gives "tombstone.message_back".
        this.key = "tombstone." + name().toLowerCase(Locale.US);
    }

    public String getKey() {
        return key;
    }

    /**
     * The args are carried in the component in order, for the placeholders of the translated line;
     * with none, the line is shown as written.
     */
    public MutableComponent getText(Object... args) {
        return Component.translatable(key, args);
    }

    /**
     * setStyle replaces the component's whole style with the given one.
     */
    public MutableComponent getText(Style style, Object... args) {
        return getText(args).setStyle(style);
    }

    /**
     * withStyle, unlike setStyle above, adds the formatting to the style the component already
     * has.
     */
    public MutableComponent getText(ChatFormatting format, Object... args) {
        return getText(args).withStyle(format);
    }

    public void sendMessage(Player player) {
        sendSystemMessage(player, getText());
    }

    /**
     * No arguments are passed, so the text must have no placeholders to fill.
     */
    public void sendMessage(Player player, Style style) {
        sendSystemMessage(player, getText(style));
    }

    public void sendMessage(Player player, Style style, Object... args) {
        sendSystemMessage(player, getText(style, args));
    }

    /**
     * Uses the gold MESSAGE_SPECIAL style with the given placeholder arguments.
     */
    public void sendSpecialMessage(Player player, Object... args) {
        sendMessage(player, StyleType.MESSAGE_SPECIAL, args);
    }

    /**
     * A new exception type is made on each call; the translatable text becomes the error that the
     * command framework reports.
     */
    public CommandSyntaxException asCommandException() {
        return new SimpleCommandExceptionType(getText()).create();
    }

    public static void sendSystemMessage(Player player, Component component) {
        player.sendSystemMessage(component);
    }

    public static void sendSystemMessage(Player player, Component component, Style style) {
        // The copy takes the new style, so the component passed in keeps its own.
        sendSystemMessage(player, component.copy().setStyle(style));
    }

    /**
     * The translated name of an entity type given by its id, such as "minecraft:zombie".
     */
    public static Component getEntityName(String id) {
        // Every colon becomes a dot, so "minecraft:zombie" gives the key
        // "entity.minecraft.zombie".
        return Component.translatable("entity." + id.replace(':', '.'));
    }
}
