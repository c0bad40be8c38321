// Stand-in for Minecraft's PageButton: the arrow button of a book that turns to the next or the previous page.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PageButton extends Button {
	private final boolean isForward;

	public PageButton(int x, int y, boolean isForward, Button.OnPress onPress, boolean playTurnSound) {
		super(x, y, 23, 13, Component.empty(), onPress, narration -> narration.get());
		// The page turn sound is never played here.
		this.isForward = isForward;
	}

	@Override
	protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.blit(ResourceLocation.withDefaultNamespace(isForward ? "textures/gui/sprites/widget/page_forward.png" : "textures/gui/sprites/widget/page_backward.png"), getX(), getY(), 0.0F, 0.0F, 23, 13, 23, 13);
	}
}
