/*
 * Client-only button that paints its own look: a translucent dark gradient body, plus a solid
 * one-pixel frame and pale yellow text when it is hovered, focused or the supplied condition
 * holds. Its message is drawn centred with the fantasy font helper.
 */
package ovh.corail.tombstone.gui;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.helper.FontHelper;

@OnlyIn(Dist.CLIENT)
public class CustomButton extends Button {
    /**
     * Polled on every frame; when it returns true, the button draws highlighted even without hover
     * or focus.
     */
    private final BooleanSupplier forceHighlight;

    CustomButton(int x, int y, int widthIn, int heightIn, Component buttonText, OnPress onPress) {
        this(x, y, widthIn, heightIn, buttonText, onPress, () -> false);
    }

    CustomButton(int x, int y, int widthIn, int heightIn, Component buttonText, OnPress onPress, BooleanSupplier forceHighlight) {
        super(x, y, widthIn, heightIn, buttonText, onPress, f -> Component.empty());
        this.setFGColor(0xFFFFFFFF);
        this.forceHighlight = forceHighlight;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        var minecraft = Minecraft.getInstance();
        if (this.isHoveredOrFocused() || this.forceHighlight.getAsBoolean()) {
            // This fill is one pixel larger on every side and drawn first, so the body drawn next
            // leaves only a one-pixel frame visible.
            guiGraphics.fillGradient(this.getX() - 1, this.getY() - 1, this.getX() + this.width + 1, this.getY() + this.height + 1, 0xFF202D5F, 0xFF202D5F);
        }
        guiGraphics.fillGradient(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, 0x70000000, 0x30000000);
        int textColour = this.isHoveredOrFocused() || this.forceHighlight.getAsBoolean() ? 0xFFFFF8AD : getFGColor();
        // Text y centres the line height in the button and adds one pixel: height 20 with line
        // height 9 gives y + 6.5.
        FontHelper.drawCenteredFantasy(guiGraphics, minecraft.font, getMessage(),
                this.getX() + this.width / 2f,
                this.getY() + 1 + (this.height - minecraft.font.lineHeight) / 2f, textColour | Mth.ceil(this.alpha * 255f) << 24);
    }
}
