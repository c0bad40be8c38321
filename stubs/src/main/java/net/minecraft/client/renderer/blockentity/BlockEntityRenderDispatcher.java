// Stand-in for Minecraft's BlockEntityRenderDispatcher: the client's drawer of block entities (none are drawn).
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
