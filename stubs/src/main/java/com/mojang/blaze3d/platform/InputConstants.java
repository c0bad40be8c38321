// Stand-in for Mojang's InputConstants: the key codes of the keyboard (GLFW's numbers).
package com.mojang.blaze3d.platform;

public class InputConstants {
	public static final int KEY_LALT = 342;
}
