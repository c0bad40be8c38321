// Stand-in for Minecraft's AbstractSelectionList: a list of rows of one height under its top, drawn row by row; a click goes to the row under the mouse.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractWidget {
	protected final Minecraft minecraft;
	protected final int itemHeight;
	private final List<E> children = new ArrayList<>();
	protected boolean centerListVertically = true;
	protected int headerHeight;

	public AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
		super(0, y, width, height, Component.empty());
		this.minecraft = minecraft;
		this.itemHeight = itemHeight;
	}

	protected void setRenderHeader(boolean renderHeader, int headerHeight) {
		this.headerHeight = renderHeader ? headerHeight : 0;
	}

	public List<E> children() {
		return children;
	}

	protected int addEntry(E entry) {
		children.add(entry);
		return children.size() - 1;
	}

	public int getRowWidth() {
		return 220;
	}

	public int getRowLeft() {
		return getX() + width / 2 - getRowWidth() / 2 + 2;
	}

	/**
	 * No scroll amount is taken away here, unlike Minecraft, so the first row always sits just
	 * under the header.
	 */
	protected int getRowTop(int index) {
		return getY() + 4 + headerHeight + index * itemHeight;
	}

	/** Where the scroll bar is drawn. */
	protected int getScrollbarPosition() {
		return getX() + width / 2 + 124;
	}

	protected void renderListBackground(GuiGraphics guiGraphics) {
		guiGraphics.fill(getX(), getY(), getX() + width, getY() + height, 0x80000000);
	}

	protected void renderListSeparators(GuiGraphics guiGraphics) {
		guiGraphics.fill(getX(), getY() - 1, getX() + width, getY(), 0xFF000000);
		guiGraphics.fill(getX(), getY() + height, getX() + width, getY() + height + 1, 0xFF000000);
	}

	/** The background, each row within the list's height, then the separators. */
	@Override
	protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		renderListBackground(guiGraphics);
		for (int index = 0; index < children.size(); index++) {
			int top = getRowTop(index);
			// A row that does not wholly fit inside the list is skipped, whereas Minecraft scrolls
			// the list and clips rows at its edges.
			if (top + itemHeight <= getY() + height) {
				boolean hovering = mouseY >= top && mouseY < top + itemHeight && mouseX >= getRowLeft() && mouseX < getRowLeft() + getRowWidth();
				children.get(index).render(guiGraphics, index, top, getRowLeft(), getRowWidth(), itemHeight - 4, mouseX, mouseY, hovering, partialTick);
			}
		}
		renderListSeparators(guiGraphics);
	}

	/** A click within the list goes to the row under the mouse. */
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (!visible || mouseY < getY() || mouseY >= getY() + height) {
			return false;
		}
		for (int index = 0; index < children.size(); index++) {
			int top = getRowTop(index);
			// Only the row's height is checked here, not its left and right edges as in Minecraft,
			// and a row that takes the click is not focused.
			if (mouseY >= top && mouseY < top + itemHeight && children.get(index).mouseClicked(mouseX, mouseY, button)) {
				return true;
			}
		}
		return false;
	}

	public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
		public abstract void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);
	}
}
