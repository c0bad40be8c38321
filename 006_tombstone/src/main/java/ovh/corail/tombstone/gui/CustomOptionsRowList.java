/*
 * Client-only scrolling list of config options, one row per IOption, each holding the single
 * widget that option builds. Rows draw the widget's background and capitalised label themselves.
 * When a widget is hovered, the row stores a deferred tooltip drawer in a static field, which
 * displayTooltip runs once and clears. The active flag gates mouse clicks; show and hide switch it
 * together with every widget's visible and active flags.
 */
package ovh.corail.tombstone.gui;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.helper.FontHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.RenderHelper;
import ovh.corail.tombstone.helper.StyleType;

@OnlyIn(Dist.CLIENT)
public class CustomOptionsRowList extends ContainerObjectSelectionList<CustomOptionsRowList.Row> implements ScreenConfig.IHideable {
    /**
     * Shared by every instance; it holds at most one pending tooltip, the last one stored by a
     * render pass, until displayTooltip consumes it.
     */
    private static Runnable tooltip = null;
    public boolean active = false;

    public CustomOptionsRowList(int x, int y, int widthIn, int heightIn, int itemHeightIn, IOption... options) {
        // Width is twice widthIn; the list starts at y 50 and each row is 16 pixels tall.
        super(Minecraft.getInstance(), widthIn * 2, heightIn, 50, 16);
        this.centerListVertically = false;
        this.setRenderHeader(false, 0);
        Arrays.stream(options).forEach(option -> this.addEntry(new Row(option)));
    }

    @Override
    protected void renderListBackground(GuiGraphics graphics) {}

    @Override
    protected void renderListSeparators(GuiGraphics graphics) {}

    @Override
    public int getRowWidth() {
        return 190;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // While hidden, clicks are reported as unhandled and never reach the rows.
        return this.active && super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected int getScrollbarPosition() {
        // The offset scales with the GUI scale: a scaled width of 480 at scale 2 puts the
        // scrollbar at 240 + 180 = 420.
        return Minecraft.getInstance().getWindow().getGuiScaledWidth() / 2 + (int) (90d * Minecraft.getInstance().getWindow().getGuiScale());
    }

    public static void displayTooltip() {
        if (CustomOptionsRowList.tooltip != null) {
            CustomOptionsRowList.tooltip.run();
            // Clearing the field means a tooltip shows only in frames where a row has stored one
            // again.
            CustomOptionsRowList.tooltip = null;
        }
    }

    @OnlyIn(Dist.CLIENT)
    public class Row extends Entry<Row> {
        private final List<AbstractWidget> widgets;

        private Row(List<AbstractWidget> widgetsIn) {
            this.widgets = widgetsIn;
        }

        public Row(IOption option) {
            // The widget starts 95 pixels left of the scaled screen centre and spans the 190-pixel
            // row, so it sits centred: a scaled width of 480 gives x 145 to 335.
            this(ImmutableList.of(option.createButton(Minecraft.getInstance().getWindow().getGuiScaledWidth() / 2 - 95, 0, getRowWidth())));
        }

        @Override
        public void render(GuiGraphics guiGraphics, int index, int y, int left, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHover, float partialTicks) {
            this.widgets.forEach(widget ->  {
                // Row y changes as the list scrolls, so the position and the 14-pixel height are
                // reapplied before every draw.
                widget.setY(y);
                widget.setHeight(14);
                // && binds tighter than ||, so the widget counts as hovered if the row is focused
                // and the last input came from the keyboard, or if the mouse lies inside its
                // bounds.
                final boolean isHovered = this.isFocused() && Minecraft.getInstance().getLastInputType().isKeyboard() || mouseX >= widget.getX() && mouseY >= widget.getY() && mouseX < widget.getX() + widget.getWidth() && mouseY < widget.getY() + widget.getHeight();
                RenderHelper.fillGradient(guiGraphics.pose().last().pose(), widget.getX() + 1, widget.getY() + 1, widget.getX() + widget.getWidth() - 2, widget.getY() + widget.getHeight() - 2, isHovered ? 0xFF202D5F : 0x70000000, isHovered ? 0xFF202D5F : 0x30000000, -50, true);
                float f = 1.0F;
                // Inactive widgets get opaque black text, because f = 1 makes the alpha byte 255.
                FontHelper.drawCenteredFantasy(guiGraphics, Minecraft.getInstance().font, Component.literal(Helper.capitalizeWord(widget.getMessage().getString())), widget.getX() + widget.getWidth() / 2f, widget.getY() + (widget.getHeight() - 8) / 2f, ((widget.active ? (isHovered ? 0xFFFFF8AD : 0xFFFFFFFF) : 0) | (Mth.ceil(f * 255.0F)) << 24));
                if (isHovered) {
                    // Captures this frame's graphics and widget; nothing is drawn until
                    // displayTooltip runs.
                    tooltip = () -> {
                        final Minecraft mc = Minecraft.getInstance();
                        // The key comes from the message text before its first colon: a message of
                        // "foo: On" looks up tombstone.config.foo.tooltip.
                        final Component info = Component.translatable("tombstone.config." + widget.getMessage().getString().split(":")[0] + ".tooltip").setStyle(StyleType.TOOLTIP_HOVER);
                        final int start = widget.getX() + widget.getWidth();
                        // Width is the text width plus 4, capped to the space right of the widget
                        // minus 4 pixels; with scaled width 480 and start 335, the cap is 141.
                        final int width = Math.min(mc.font.width(info) +4, mc.getWindow().getGuiScaledWidth() - (start + 4));
                        drawInBox(guiGraphics, FontHelper.withFantasyFont(info), start, widget.getY() + widget.getHeight() / 2, width, mc.font);
                    };
                }
            });
        }

        private void drawInBox(GuiGraphics guiGraphics, Component content, int x, int y, int width, Font fr) {
            final List<FormattedCharSequence> toDisplay = fr.split(content, width);
            // The box is centred vertically on y: two lines of height 9 give height 20 and baseY =
            // y - 10.
            final int height = fr.lineHeight * toDisplay.size() + 2;
            final int baseY = y - (height / 2);
            // This fill is one pixel larger on each side, and the translucent fill drawn over it
            // leaves that pixel as a frame.
            guiGraphics.fill(x - 1, baseY - 1, x + width + 1, baseY + height + 1, 0xFF202D5F);
            guiGraphics.fill(x, baseY, x + width, baseY + height, 0x80000000);
            for(int indexLine=0; indexLine < toDisplay.size(); indexLine++) {
                final FormattedCharSequence info = toDisplay.get(indexLine);
                FontHelper.drawCentered(guiGraphics, fr, info, x + width / 2f, baseY + 2 + (indexLine * fr.lineHeight), 0xFFFFF8AD);
            }
        }

        @Override
        public List<? extends GuiEventListener> children() {
            // Returning the widgets lets the list forward input events and narration to them.
            return this.widgets;
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return this.widgets;
        }
    }

    @Override
    public void show() {
        this.active = true;
        for (Row row : this.children()) {
            for (AbstractWidget widget : row.widgets) {
                if (widget != null) {
                    widget.visible = true;
                    widget.active = true;
                }
            }
        }
    }

    @Override
    public void hide() {
        this.active = false;
        for (Row row : this.children()) {
            for (AbstractWidget widget : row.widgets) {
                if (widget != null) {
                    widget.visible = false;
                    widget.active = false;
                }
            }
        }
    }
}
