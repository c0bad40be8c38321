// Stand-in for Minecraft's Toast: a notice shown in a corner of the screen until it says to hide.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
	/** Drawn at the time since it was shown, in milliseconds; whether it stays. */
	Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible);

	/** The same token is the same toast. */
	Object getToken();

	int width();

	int height();

	enum Visibility {
		SHOW,
		HIDE
	}
}
