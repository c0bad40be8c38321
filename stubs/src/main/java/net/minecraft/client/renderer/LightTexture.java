// Stand-in for Minecraft's LightTexture: the packed light values drawing is lit with.
package net.minecraft.client.renderer;

public class LightTexture {
	public static final int FULL_BRIGHT = 15728880;
}
