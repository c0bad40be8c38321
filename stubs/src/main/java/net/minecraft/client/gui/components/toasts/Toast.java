// Stand-in for Minecraft's Toast: a notice shown in a corner of the screen until it says to hide.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
	Object NO_TOKEN = new Object();

	/** Drawn at the time since it was shown, in milliseconds; whether it stays. */
	Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible);

	default Object getToken() {
		return NO_TOKEN;
	}

	default int width() {
		return 160;
	}

	default int height() {
		return 32;
	}

	enum Visibility {
		SHOW,
		HIDE
	}
}
