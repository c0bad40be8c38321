/*
 * Gives subclasses a 256 by 200 panel centred in the window. init computes the panel's edges from
 * the window size, and render fills the panel before drawing the widgets. Subclasses must call
 * super.init before reading guiLeft, guiTop or guiBottom to place their parts.
 */
package ovh.corail.tombstone.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * The base of the mod's screens: a dark panel centred in the window, whose edges the subclasses
 * place their parts from.
 */
@OnlyIn(Dist.CLIENT)
public abstract class TBScreen extends Screen {
    /**
     * The frame drawn around an icon.
     */
    protected static final ResourceLocation FRAME = ResourceLocation.fromNamespaceAndPath("tombstone", "textures/gui/frame.png");
    protected final int imageWidth = 256;
    protected final int imageHeight = 200;
    protected int halfWidth;
    protected int guiLeft;
    protected int guiTop;
    protected int guiBottom;

    protected TBScreen(Component title) {
        super(title);
    }

    @Override
    protected void init() {
        halfWidth = width / 2;
        guiLeft = halfWidth - imageWidth / 2;
        // In a 480 by 270 window: halfWidth 240, guiLeft 112, guiTop 35, guiBottom 235.
        guiTop = (height - imageHeight) / 2;
        guiBottom = guiTop + imageHeight;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Filled before super.render, so the widgets are drawn over the panel.
        guiGraphics.fill(guiLeft, guiTop, guiLeft + imageWidth, guiBottom, 0xC0101010);
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
    }

    protected Player getThePlayer() {
        return minecraft.player;
    }
}
