/*
 * Builds two pages of cycling options. init makes one row list per page and adds a tab button for
 * each page and a Done button. The first list is bound to getters and setters of a
 * PlayerPreference object; the second is bound straight to client config values. showPage keeps
 * one list visible, and render draws only that list before the buttons. Every option reports an
 * edit through setDirty, which onClose checks together with hasChangedFromConfig before writing
 * and sending the preferences and going back to the parent screen.
 */
package ovh.corail.tombstone.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.block.BlockGraveMarble.MarbleType;
import ovh.corail.tombstone.block.GraveModel;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.config.ConfigTombstone.Client.AutoEquipRule;
import ovh.corail.tombstone.config.ConfigTombstone.Client.FontRule;
import ovh.corail.tombstone.config.ConfigTombstone.Client.MarkerType;
import ovh.corail.tombstone.helper.PlayerPreference;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.network.SMessagePlayerPreference;

/**
 * The client config, on two pages chosen by the buttons at the top: the player's preferences,
 * which the server keeps for the player, and how the client shows the mod. A click on an option
 * steps to its next value; the preferences are kept when the screen closes and sent to the server
 * if they changed.
 */
@OnlyIn(Dist.CLIENT)
public final class ScreenConfig extends Screen {
    private final Screen parent;
    /**
     * Made once per screen, not in init, so edits survive the rebuilds that a window resize
     * triggers; the first page edits this object, and onClose compares it with the client config
     * before writing it back.
     */
    private final PlayerPreference playerPreference = PlayerPreference.fromClientConfig();
    /**
     * Index 0 holds the preference rows and index 1 the client display rows; the list is rebuilt
     * on each init.
     */
    private final List<CustomOptionsRowList> pages = new ArrayList<>();
    /**
     * Kept across init calls, so a resize shows the page that was open.
     */
    private int currentPage = 0;
    /**
     * Set by every option of both pages, but onClose acts only when the preference object also
     * differs from the config.
     */
    private boolean dirty = false;

    public ScreenConfig(Screen parent) {
        super(Component.translatable("tombstone.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // init runs again on every resize; without this, each run would append two more lists and
        // indices 0 and 1 would still point at the old ones.
        pages.clear();
        // Both lists take the left half of the window, from y 50 to 85 pixels above the bottom,
        // with 16 pixel rows; addWidget only registers them for input, because render draws the
        // current page itself.
        pages.add(addWidget(new CustomOptionsRowList(0, 50, width / 2, height - 85, 16,
                CycleConfigOption.create("favoriteGrave", GraveModel.values(), ScreenConfig::valueName, playerPreference::getFavoriteGrave, playerPreference::setFavoriteGrave, this::setDirty),
                CycleConfigOption.create("favoriteGraveMarble", MarbleType.values(), ScreenConfig::valueName, playerPreference::getMarbleType, playerPreference::setMarbleType, this::setDirty),
                CycleConfigOption.create("autoEquipRule", AutoEquipRule.values(), ScreenConfig::valueName, playerPreference::getAutoEquipRule, playerPreference::setAutoEquipRule, this::setDirty),
                CycleConfigOption.createOnOff("equipElytraInPriority", playerPreference::equipElytraInPriority, playerPreference::setEquipElytraInPriority, this::setDirty),
                CycleConfigOption.createOnOff("equipShieldInPriority", playerPreference::equipShieldInPriority, playerPreference::setEquipShieldInPriority, this::setDirty),
                CycleConfigOption.createOnOff("reverseInventorySorting", playerPreference::isReverseInventorySorting, playerPreference::setReverseInventorySorting, this::setDirty),
                CycleConfigOption.createOnOff("displayKnowledgeMessage", playerPreference::displayKnowledgeMessage, playerPreference::setDisplayKnowledgeMessage, this::setDirty),
                CycleConfigOption.createOnOff("displayAlignmentMessage", playerPreference::displayAlignmentMessage, playerPreference::setDisplayAlignmentMessage, this::setDirty),
                CycleConfigOption.createOnOff("priorizeToolOnHotbar", playerPreference::priorizeToolOnHotbar, playerPreference::setPriorizeToolOnHotbar, this::setDirty),
                CycleConfigOption.createOnOff("activateGraveBySneaking", playerPreference::activateGraveBySneaking, playerPreference::setActivateGraveBySneaking, this::setDirty),
                CycleConfigOption.createOnOff("allowGraveInWater", playerPreference::allowGraveInWater, playerPreference::setAllowGraveInWater, this::setDirty)
        )));
        // These options read and write the client config values directly, so a click changes the
        // config at once rather than at close.
        pages.add(addWidget(new CustomOptionsRowList(0, 50, width / 2, height - 85, 16,
                CycleConfigOption.create("fontRule", FontRule.values(), ScreenConfig::valueName, ConfigTombstone.client.fontRule::get, ConfigTombstone.client.fontRule::set, this::setDirty),
                CycleConfigOption.createOnOff("showTooltipCombine", ConfigTombstone.client.showTooltipCombine::get, ConfigTombstone.client.showTooltipCombine::set, this::setDirty),
                CycleConfigOption.create("markerType", MarkerType.values(), ScreenConfig::valueName, ConfigTombstone.client.markerType::get, ConfigTombstone.client.markerType::set, this::setDirty)
        )));
        // Tabs are 120 wide and 130 apart, starting 125 left of centre: in a 400 wide window page
        // 0 sits at x 75 and page 1 at x 205; the last argument is true only for the tab of the
        // page shown.
        for (int page = 0; page < pages.size(); page++) {
            // A per-iteration copy, because the lambdas cannot capture the changing loop variable.
            final int pageId = page;
            addRenderableWidget(new CustomButton(width / 2 - 125 + page * 130, 20, 120, 20, Component.translatable(pageId == 0 ? "tombstone.config.preference" : "tombstone.config.client"), pressable -> showPage(pageId), () -> currentPage == pageId));
        }
        // A centred button 100 wide, 27 pixels above the bottom; it goes through onClose like
        // Escape does, so both paths save the same way.
        addRenderableWidget(new CustomButton(width / 2 - 50, height - 27, 100, 20, Component.translatable("gui.done"), pressable -> onClose()));
        // Hides the lists of the other pages after a rebuild, so only one list takes input.
        showPage(currentPage);
    }

    private static Component valueName(Enum<?> value) {
        // Locale.US keeps the lower-casing of names such as INFO independent of the user's locale,
        // for example Turkish.
        return Component.literal(value.name().toLowerCase(Locale.US));
    }

    private void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Only the page shown takes clicks and is drawn.
     */
    private void showPage(int page) {
        currentPage = page;
        // Hiding every list and then showing one leaves exactly one visible, whatever state the
        // lists were in before.
        pages.forEach(IHideable::hide);
        pages.get(page).show();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // A translucent dark fill over the whole window goes first; the page list comes next, then
        // super draws the buttons on top.
        guiGraphics.fill(0, 0, width, height, 0xC0101010);
        pages.get(currentPage).render(guiGraphics, mouseX, mouseY, partialTicks);
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        // Called after the buttons, so whatever it draws lies above them.
        CustomOptionsRowList.displayTooltip();
    }

    /**
     * The preferences changed are kept in the client config and sent to the server.
     */
    @Override
    public void onClose() {
        // dirty alone would also be set by the client page, and the comparison skips the write and
        // the message when the edits were cycled back to the stored values.
        if (dirty && playerPreference.hasChangedFromConfig()) {
            playerPreference.updateClientConfig();
            // With no player in a world, the client config is still updated but nothing is sent.
            if (minecraft.player != null) {
                PacketHandler.sendToServer(new SMessagePlayerPreference(playerPreference, false));
            }
        }
        minecraft.setScreen(parent);
    }

    /**
     * A part of the screen that can be shown and hidden as a whole.
     */
    public interface IHideable {
        void show();

        void hide();
    }
}
