// Stand-in for Minecraft's RenderBuffers: the buffers the client draws the world into.
package net.minecraft.client.renderer;

public class RenderBuffers {
	private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

	public MultiBufferSource.BufferSource bufferSource() {
		return bufferSource;
	}
}
