// Stand-in for Minecraft's AbstractWidget: a widget of a screen with its place, size, message and state; drawn while visible, clicked while active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
	private int x;
	private int y;
	protected int width;
	protected int height;
	private Component message;
	public boolean active = true;
	public boolean visible = true;
	protected float alpha = 1.0F;
	protected boolean isHovered;
	private int packedFGColor = -1;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		if (visible) {
			// Since isMouseOver also requires active, an inactive widget is never hovered here;
			// Minecraft's hover test checks only the bounds and the scissor.
			isHovered = isMouseOver(mouseX, mouseY);
			renderWidget(guiGraphics, mouseX, mouseY, partialTick);
		}
	}

	protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

	public boolean isMouseOver(double mouseX, double mouseY) {
		return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	/** A left click inside an active, visible widget is taken. */
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Unlike Minecraft, no click sound is played before onClick.
		if (button == 0 && isMouseOver(mouseX, mouseY)) {
			onClick(mouseX, mouseY);
			return true;
		}
		return false;
	}

	public void onClick(double mouseX, double mouseY) {
	}

	public boolean isHoveredOrFocused() {
		// Focus is not counted here, unlike Minecraft.
		return isHovered;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	/** NeoForge's: the colour of the message; -1 when not set. */
	public int getFGColor() {
		return packedFGColor;
	}

	public void setFGColor(int color) {
		packedFGColor = color;
	}
}
