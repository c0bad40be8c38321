// Stand-in for Minecraft's ToastComponent: the toasts waiting and shown; each frame the waiting ones are shown and each shown one is drawn until it hides.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class ToastComponent {
	private final Minecraft minecraft;
	public final Deque<Toast> queued = new ArrayDeque<>();
	/** The toasts shown, with the time each was shown at. */
	public final Map<Toast, Long> visible = new LinkedHashMap<>();

	public ToastComponent(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void render(GuiGraphics guiGraphics) {
		long now = System.nanoTime() / 1000000L;
		// Every waiting toast is shown at once; Minecraft's shows only as many as fit.
		while (!queued.isEmpty()) {
			visible.put(queued.poll(), now);
		}
		visible.entrySet().removeIf(entry -> entry.getKey().render(guiGraphics, this, now - entry.getValue()) == Toast.Visibility.HIDE);
	}

	/** The toast of the class and token, waiting or shown; none if there is no such toast. */
	@SuppressWarnings("unchecked")
	public <T extends Toast> T getToast(Class<? extends T> toastClass, Object token) {
		for (Toast toast : visible.keySet()) {
			if (toastClass.isAssignableFrom(toast.getClass()) && toast.getToken().equals(token)) {
				return (T) toast;
			}
		}
		for (Toast toast : queued) {
			if (toastClass.isAssignableFrom(toast.getClass()) && toast.getToken().equals(token)) {
				return (T) toast;
			}
		}
		return null;
	}

	public Minecraft getMinecraft() {
		return minecraft;
	}
}
