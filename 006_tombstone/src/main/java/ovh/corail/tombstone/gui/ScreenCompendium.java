/*
 * Client-side screen for browsing compendium entries, where each entry supplies a title, an
 * optional item icon, paged description lines and links to other entries. Each render pass records
 * which link is under the mouse, and a left click then swaps in that link's entry at its first
 * page. The page arrows go through changePage, and link clicks and the back button go through
 * updateInfoAndButtons; both end in updateButtons, so arrow visibility always matches the current
 * page and page count. Back closes the screen when the index entry is shown and otherwise returns
 * to the index.
 */
package ovh.corail.tombstone.gui;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.helper.FontHelper;
import ovh.corail.tombstone.helper.LangKey;

@OnlyIn(Dist.CLIENT)
public final class ScreenCompendium extends TBScreen {
    /**
     * Set only during render and read by mouseClicked; null whenever no link was under the cursor
     * on the last frame.
     */
    @Nullable
    private CompendiumData.CompendiumLabel hoveredInfo = null;
    private CompendiumData currentInfo;
    private int currentPage = 0;
    private Button previousPage;
    private Button nextPage;

    /**
     * Opens on the index entry.
     */
    ScreenCompendium() {
        this(CompendiumData.CompendiumLabel.COMPENDIUM);
    }

    public ScreenCompendium(CompendiumData.CompendiumLabel currentInfo) {
        super(LangKey.MESSAGE_COMPENDIUM.getText());
        this.currentInfo = CompendiumData.getInfo(currentInfo);
    }

    @Override
    public void init() {
        super.init();
        this.addRenderableWidget(new CustomButton(halfWidth - 35, guiBottom - 25, 70, 15, LangKey.MESSAGE_BACK.getText(), pressable -> {
            if (this.currentInfo.isIndex()) {
                this.getThePlayer().closeContainer();
            } else {
                updateInfoAndButtons(CompendiumData.CompendiumLabel.COMPENDIUM);
            }
        }));
        this.addRenderableWidget(this.previousPage = new PageButton(halfWidth - 23 - 65, guiBottom - 25, false, pressable -> this.changePage(currentPage - 1), true));
        this.addRenderableWidget(this.nextPage = new PageButton(halfWidth + 65, guiBottom - 25, true, pressable -> this.changePage(this.currentPage + 1), true));
        // Must run after both arrows are created, because updateButtons dereferences them.
        updateButtons();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int mouseButton) {
        // Only the left button follows a hovered link, and the click is consumed so super never
        // sees it.
        if (mouseButton == 0 && this.hoveredInfo != null) {
            updateInfoAndButtons(this.hoveredInfo);
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    private void changePage(int pageNum) {
        // Out-of-range requests are ignored: with getPageMax of 3, pages 0 to 2 are accepted and 3
        // is not.
        if (pageNum >= 0 && pageNum < this.currentInfo.getPageMax()) {
            this.currentPage = pageNum;
            updateButtons();
        }
    }

    private void updateInfoAndButtons(CompendiumData.CompendiumLabel info) {
        this.currentInfo = CompendiumData.getInfo(info);
        this.currentPage = 0;
        updateButtons();
    }

    private void updateButtons() {
        // Hidden arrows are also made inactive. On page 0 of 3 only next shows, and on page 2 only
        // previous shows. With a page count of 1 or less, neither shows.
        this.previousPage.active = this.previousPage.visible = this.currentPage > 0;
        this.nextPage.active = this.nextPage.visible = this.currentPage < this.currentInfo.getPageMax() - 1;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        // background on title
        guiGraphics.fill(guiLeft + 5, guiTop + 5, guiLeft + this.imageWidth - 5, guiTop + 20 + this.font.lineHeight, 0x55000000);
        //draw title
        FontHelper.drawCentered(guiGraphics, this.font, this.currentInfo.getTitle(), halfWidth, guiTop + 15, 0xFFFFFFFF);
        //draw page counter
        if (!currentInfo.isIndex()) {
            // The counter is 1-based, so currentPage 1 of 3 shows "2/3".
            FontHelper.drawFantasy(guiGraphics, this.font, Component.literal((currentPage + 1) + "/" + this.currentInfo.getPageMax()), guiLeft + this.imageWidth - 30, guiTop + 8, 0xFFFFFFFF);
        }
        // draw icon
        if (!currentInfo.getIcon().isEmpty()) {
            guiGraphics.fill(guiLeft + 8, guiTop + 8, guiLeft + 26, guiTop + 26, 0x10FFFFFF);
            guiGraphics.blit(FRAME, guiLeft + 7, guiTop + 7, 0.0F, 0.0F, 21, 21, 21, 21);
            guiGraphics.renderItem(this.currentInfo.getIcon(), guiLeft + 9, guiTop + 9);
        }
        // draw description
        drawDescription(guiGraphics);
        // draw links
        int linkX = guiLeft + this.imageWidth + 5;
        int linkY = guiTop + 40;
        // Cleared every frame so that a link the cursor has left can no longer be clicked.
        this.hoveredInfo = null;
        for (CompendiumData.CompendiumLabel info : this.currentInfo.getLinks()) {
            int maxLinkX = linkX + this.font.width(info.getTitle());
            int maxLinkY = linkY + this.font.lineHeight;
            boolean hovered = false;
            // Bounds are inclusive, and only the first matching link is taken as hovered.
            if (this.hoveredInfo == null && mouseX >= linkX && mouseX <= maxLinkX && mouseY >= linkY && mouseY <= maxLinkY) {
                this.hoveredInfo = info;
                hovered = true;
            }
            guiGraphics.drawString(this.font, info.getTitle(), linkX, linkY + 1, hovered ? 0xFFFFF8AD : 0xFFFFFFFF);
            // Links stack downward at lineHeight + 1 pixels each.
            linkY = maxLinkY + 1;
        }
    }

    private void drawDescription(GuiGraphics guiGraphics) {
        int startX = guiLeft + 10;
        int startY = guiTop + 60;
        // The backdrop below grows with the page's line count: lineHeight + 1 per line, plus a
        // 5-pixel margin above and below.
        List<FormattedCharSequence> texts = this.currentInfo.getPage(this.currentPage);
        // background on description
        guiGraphics.fill(startX - 5, startY - 5, guiLeft + this.imageWidth - 5, startY + 5 + (this.font.lineHeight + 1) * texts.size(), 0x55000000);
        //draw description
        for (int i = 0; i < texts.size(); i++) {
            FormattedCharSequence text = texts.get(i);
            // Row i is drawn at startY + 2 + i * (lineHeight + 1), the same spacing used to size
            // the backdrop.
            guiGraphics.drawString(this.font, text, startX, startY + 2 + (i * (this.font.lineHeight + 1)), 0xFFFFFFFF);
        }
    }
}
