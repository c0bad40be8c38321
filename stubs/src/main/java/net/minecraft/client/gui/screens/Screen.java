// Stand-in for Minecraft's Screen: a screen with its title and size (nothing is drawn).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	public int width;
	public int height;

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		// Widgets added before are kept, so a second call adds them again; Minecraft's screen does
		// not.
		init();
	}

	protected void init() {
	}

	protected Font font = Minecraft.getInstance().font;
	private final List<Renderable> renderables = new ArrayList<>();
	private final List<GuiEventListener> children = new ArrayList<>();

	protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
		renderables.add(widget);
		children.add(widget);
		return widget;
	}

	/** A part that takes clicks but that the screen draws itself, if at all. */
	protected <T extends GuiEventListener> T addWidget(T listener) {
		children.add(listener);
		return listener;
	}

	public List<? extends GuiEventListener> children() {
		return children;
	}

	/** One frame: each widget in the order it was added. */
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		for (Renderable renderable : renderables) {
			renderable.render(guiGraphics, mouseX, mouseY, partialTick);
		}
	}

	/** The first child that takes the click keeps it. */
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : children()) {
			if (child.mouseClicked(mouseX, mouseY, button)) {
				return true;
			}
		}
		return false;
	}

	/** Escape: the screen closes. */
	public void onClose() {
		minecraft.setScreen(null);
	}

	/** The name of the stack and the lines its item adds. */
	public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) {
		return stack.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player, TooltipFlag.NORMAL);
	}
}
