/*
 * Draws a tooltip grid of combination pairs for an item, five cells per row, where each cell holds
 * two circular backgrounds and two item icons. The size methods reserve matching space. Nothing is
 * drawn and no space is reserved while the showTooltipCombine client option is off. renderImage
 * takes the stack and the enabled combinations from the wrapped tooltip and passes them to the
 * static render with result display on.
 */
package ovh.corail.tombstone.combine;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.helper.RenderHelper;

@OnlyIn(Dist.CLIENT)
public record ClientTooltipCombineCraft(TooltipCombineCraft tooltip) implements ClientTooltipComponent {
    private static final int WIDTH = 38;
    private static final int ICON_SIZE = 18;

    public void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
        if (!ConfigTombstone.client.showTooltipCombine.get()) {
            return;
        }
        ItemStack stack = tooltip().stack();
        List<CombineCraft> enabledCombinations = tooltip().getEnabledCombinations();
        render(guiGraphics, x, y, stack, enabledCombinations, true);
    }

    /**
     * Paints in two passes, all backgrounds first and then all items, so the icons sit over the
     * circles. Cells are 38 pixels apart and rows 19 apart, so for 7 combinations the first row
     * gets 5 cells and the second gets 2. An empty list draws nothing.
     */
    public static void render(GuiGraphics guiGraphics, int x, int y, ItemStack stack, List<CombineCraft> enabledCombinations, boolean showResult) {
        int totalCombinations = enabledCombinations.size();
        if (totalCombinations == 0) {
            return;
        }
        int slotId = 0;
        int startX, startY = y + 1;
        // bgs
        while (slotId < totalCombinations) {
            startX = x;
            for (int currentColumn = 0, currentRowLength = Math.min(5, totalCombinations - slotId); currentColumn < currentRowLength; currentColumn++) {
                RenderHelper.renderCircle(guiGraphics, startX, startY, -15382113, 18);
                RenderHelper.renderCircle(guiGraphics, startX + 18, startY, -15382113, 18);
                startX += 38;
            }
            slotId += Math.min(5, totalCombinations - slotId);
            startY += 19;
        }
        // items
        slotId = 0;
        // Items sit one pixel right of and below their circles. Here slotId advances once per item
        // inside the row loop, while the background pass advanced it once per row.
        startY = y + 2;
        while (slotId < totalCombinations) {
            startX = x + 1;
            for (int currentColumn = 0, currentRowLength = Math.min(5, totalCombinations - slotId); currentColumn < currentRowLength; currentColumn++) {
                CombineCraft combinedCraft = enabledCombinations.get(slotId);
                // With showResult the pair is the added item then the result; otherwise it is the
                // tooltip's own stack then the added item.
                if (showResult) {
                    guiGraphics.renderItem(combinedCraft.added(), startX, startY);
                    guiGraphics.renderItem(combinedCraft.result(), startX + 18, startY);
                } else {
                    guiGraphics.renderItem(stack, startX, startY);
                    guiGraphics.renderItem(combinedCraft.added(), startX + 18, startY);
                }
                startX += 38;
                slotId++;
            }
            startY += 19;
        }
    }

    /**
     * Width covers at most five cells, so 7 combinations give 38 * 5 = 190.
     */
    public int getWidth(Font font) {
        return ConfigTombstone.client.showTooltipCombine.get() ? WIDTH * Math.min(5, tooltip().getEnabledCombinations().size()) : 0;
    }

    public int getHeight() {
        // Height is one 19-pixel row per started group of five, plus 2. For example, 7
        // combinations give 19 * 2 + 2 = 40, and an empty list still reports 2 while the option is
        // on.
        return ConfigTombstone.client.showTooltipCombine.get() ? (int) (19 * Math.ceil(tooltip().getEnabledCombinations().size() / 5f) + 2) : 0;
    }
}
