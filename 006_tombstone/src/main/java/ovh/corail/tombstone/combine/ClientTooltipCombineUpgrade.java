/*
 * Draws a single row of upgrade icons, one for each entry in the tooltip's combinations array.
 * Each icon sits on a circular background whose colour depends on whether the entry is shaded, and
 * shaded entries also get a translucent fill over the icon. Drawing and reserved size both depend
 * on the showTooltipCombine client option.
 */
package ovh.corail.tombstone.combine;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.helper.RenderHelper;

@OnlyIn(Dist.CLIENT)
public record ClientTooltipCombineUpgrade(TooltipCombineUpgrade tooltip) implements ClientTooltipComponent {
    private static final int ICON_SIZE = 18;

    public void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
        if (!ConfigTombstone.client.showTooltipCombine.get()) {
            return;
        }
        int length = tooltip().combinations().length;
        int startY = y + 1;
        // bgs
        int startX = x + 1;
        // All backgrounds are drawn before any item so the icons land on top. Each slot is 18
        // pixels with a 1-pixel gap, which gives a 19-pixel pitch.
        for (int i = 0; i < length; i++) {
            int endX = startX + 18;
            RenderHelper.renderCircle(guiGraphics, startX, startY, getIcon(i).shaded() ? -15724480 : -11513681, 18);
            startX = endX + 1;
        }
        // items
        startX = x + 1;
        for (int i = 0; i < length; i++) {
            renderIcon(guiGraphics, startX, startY, i);
            startX += ICON_SIZE + 1;
        }
    }

    private void renderIcon(GuiGraphics guiGraphics, int x, int y, int id) {
        CombineUpgrade icon = getIcon(id);
        guiGraphics.renderItem(icon.added(), x + 1, y + 1);
        if (icon.shaded()) {
            // The depth function is changed only around the overlay fill and is set back right
            // after, so the change covers only this fill.
            RenderSystem.depthFunc(516);
            guiGraphics.fill(x, y, x + 18, y + 18, -1606401984);
            RenderSystem.depthFunc(515);
        }
    }

    private CombineUpgrade getIcon(int id) {
        // The index is clamped into the array bounds before the lookup.
        return tooltip().combinations()[Mth.clamp(id, 0, tooltip().combinations().length - 1)];
    }

    public int getWidth(Font font) {
        // Width allows 20 pixels per icon, so 3 entries reserve 60.
        return ConfigTombstone.client.showTooltipCombine.get() ? tooltip().combinations().length * (ICON_SIZE + 2) : 0;
    }

    public int getHeight() {
        return ConfigTombstone.client.showTooltipCombine.get() ? ICON_SIZE + 3 : 0;
    }
}
