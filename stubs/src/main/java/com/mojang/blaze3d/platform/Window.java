// Stand-in for Mojang's Window: the game's window, 854 by 480 pixels at GUI scale 1 (nothing is shown).
package com.mojang.blaze3d.platform;

public class Window {
	public int getGuiScaledWidth() {
		return 854;
	}

	public int getGuiScaledHeight() {
		return 480;
	}

	public double getGuiScale() {
		return 1.0;
	}
}
