/*
 * Renders a simple combination tooltip: two item icons side by side on circles coloured by the
 * wrapped tooltip, followed by a title line. renderText and renderImage both read the title,
 * colours and stacks from the same ITooltipCombineSimple. Each returns early when the
 * showTooltipCombine client option is off, and in that case the size methods also report zero, so
 * no empty space is left.
 */
package ovh.corail.tombstone.combine;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.helper.RenderHelper;

@OnlyIn(Dist.CLIENT)
public record ClientTooltipSimple<T extends TooltipComponent & ITooltipCombineSimple>(T tooltip) implements ClientTooltipComponent {
    private static final int WIDTH = 38;
    private static final int ICON_SIZE = 18;

    public void renderText(Font font, int x, int y, Matrix4f matrix4f, MultiBufferSource.BufferSource bufferSource) {
        if (!ConfigTombstone.client.showTooltipCombine.get()) {
            return;
        }
        // The title starts 4 pixels past the 38-pixel icon pair, and FULL_BRIGHT passes full packed
        // light so the text is drawn at full brightness.
        font.drawInBatch(((ITooltipCombineSimple) tooltip).getTitle(), x + WIDTH + 4, y + 6, ((ITooltipCombineSimple) tooltip).getTitleColor(), false,
                matrix4f, bufferSource, Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
    }

    public void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
        if (!ConfigTombstone.client.showTooltipCombine.get()) {
            return;
        }
        // bgs
        RenderHelper.renderCircle(guiGraphics, x, y + 1, ((ITooltipCombineSimple) tooltip).getTitleColor(), ((ITooltipCombineSimple) tooltip).getBorderColor(), 18);
        RenderHelper.renderCircle(guiGraphics, x + ICON_SIZE, y + 1, ((ITooltipCombineSimple) tooltip).getTitleColor(), ((ITooltipCombineSimple) tooltip).getBorderColor(), 18);
        // icons
        guiGraphics.renderItem(((ITooltipCombineSimple) tooltip()).getFirstStack(), x + 1, y + 2);
        guiGraphics.renderItem(((ITooltipCombineSimple) tooltip()).getSecondStack(), x + 1 + ICON_SIZE, y + 2);
    }

    public int getWidth(Font font) {
        // Fixed width of 138 whatever the title length, leaving room for the icon pair and the
        // text drawn after it.
        return ConfigTombstone.client.showTooltipCombine.get() ? 138 : 0;
    }

    public int getHeight() {
        // Height is the 18-pixel icon plus 3.
        return ConfigTombstone.client.showTooltipCombine.get() ? ICON_SIZE + 3 : 0;
    }
}
