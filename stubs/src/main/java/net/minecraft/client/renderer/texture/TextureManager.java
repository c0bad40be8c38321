// Stand-in for Minecraft's TextureManager: the client's textures (none is loaded).
package net.minecraft.client.renderer.texture;

public class TextureManager {
}
