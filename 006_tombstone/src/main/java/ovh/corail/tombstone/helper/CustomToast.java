/*
 * Shows one shared client-side toast that pictures two item stacks being combined, with a fixed
 * title and a wrapped description, and draws it only while an effect-rendering inventory screen is
 * open. addCombination puts the single instance in the toast queue if the toast component does not
 * already hold it, then replaces its content and marks it changed. render turns that mark into a
 * timestamp from its own time parameter, draws a box centred vertically on the left edge, and
 * hides the toast once 5000 ms pass without a new combination.
 */
package ovh.corail.tombstone.helper;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4fStack;

@OnlyIn(Dist.CLIENT)
public final class CustomToast implements Toast {
    /**
     * getToken returns this instance, so the toast component's lookup by class and token finds
     * this same object.
     */
    public static final CustomToast INSTANCE = new CustomToast();
    /**
     * Milliseconds, compared against the time difference seen by render.
     */
    private static final long DISPLAY_TIME = 5000L;
    private final Component title = LangKey.MESSAGE_COMBINE_IN_INVENTORY.getText();
    @Nullable
    private Pair<ItemStack, ItemStack> combination;
    private Component description;
    private long lastChanged;
    /**
     * Set by addCombination and cleared by render, so that lastChanged is read from the render
     * time value, the clock render compares against.
     */
    private boolean changed;

    private CustomToast() {
    }

    @Override
    public Object getToken() {
        return this;
    }

    @Override
    public int width() {
        return 200;
    }

    @Override
    public int height() {
        return 50;
    }

    public void addCombination(ItemStack initial, ItemStack added, Component description) {
        final ToastComponent toastHandler = Minecraft.getInstance().getToasts();
        // Queued only when the lookup finds nothing; otherwise the already-shown instance draws
        // the new fields on its next frame.
        final CustomToast customToast = toastHandler.getToast(this.getClass(), this.getToken());
        if (customToast == null) {
            toastHandler.queued.add(this);
        }
        this.combination = Pair.of(initial, added);
        this.description = description;
        // Restarts the display countdown on the next render call.
        this.changed = true;
    }

    @Override
    public Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long time) {
        if (this.changed) {
            this.lastChanged = time;
            this.changed = false;
        }
        // With no combination yet, or with any other screen (or none) open, nothing is drawn and
        // HIDE is returned.
        if (this.combination != null && toastComponent.getMinecraft().screen instanceof EffectRenderingInventoryScreen<?>) {
            final Font font = Minecraft.getInstance().font;
            final int lineHeight = toastComponent.getMinecraft().font.lineHeight;
            final List<FormattedCharSequence> splits = toastComponent.getMinecraft().font.split(this.description, width());
            RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
            // Centres the 50-pixel nominal height: with a scaled height of 240, y = (240 - 50) / 2
            // = 95.
            final int y = (toastComponent.getMinecraft().getWindow().getGuiScaledHeight() - height()) / 2;
            // The box grows with the number of wrapped lines: with lineHeight 9 and two lines, the
            // outer fill is 40 rows and the inner fill 38 rows, inset by one pixel to leave a
            // border.
            guiGraphics.fill(0, y, this.width(), y + 22 + lineHeight * splits.size(), 0xFFFACA78);
            guiGraphics.fill(1, y + 1, this.width(), y + 21 + lineHeight * splits.size(), 0xFF262F67);
            guiGraphics.fill(4, y + 2, 20, y + 18, 0xFFC0C0C0);
            // The two slot backgrounds span x 4 to 20 and 48 to 64, matching the item positions
            // drawn below.
            guiGraphics.fill(48, y + 2, 64, y + 18, 0xFFC0C0C0);
            guiGraphics.drawString(font, this.title.getString(), 70F, y + 6, 0xFFFACA78, false);
            // Description lines start under the 20-pixel header row.
            float height = y + 20;
            for (FormattedCharSequence split : splits) {
                guiGraphics.drawString(font, split, 4F, height, 0xFF55FFFF, false);
                height += lineHeight;
            }
            final ItemStack left = this.combination.getLeft();
            final ItemStack right = this.combination.getRight();
            final Matrix4fStack matrixStack = RenderSystem.getModelViewStack();
            matrixStack.pushMatrix();
            // Shifts the model-view matrix so item and sprite coordinates are relative to the box
            // top; items drawn at y 2 line up with the slot fills at y + 2.
            matrixStack.translate(0F, y, 0F);
            RenderSystem.applyModelViewMatrix();
            guiGraphics.renderItem(left, 4, 2);
            RenderHelper.Sprites.MOUSE_ON.render(guiGraphics, 32, 2, 0.8F);
            RenderHelper.Sprites.ARROW_SPRITE.render(guiGraphics, 20, 6, 0.7F);
            // An extra 44-pixel shift places the right item at x 48, over the second slot.
            matrixStack.translate(44F, 0F, 0F);
            RenderSystem.applyModelViewMatrix();
            guiGraphics.renderItem(right, 4, 2);
            matrixStack.popMatrix();
            return time - this.lastChanged >= DISPLAY_TIME ? Visibility.HIDE : Visibility.SHOW;
        }
        return Visibility.HIDE;
    }
}
