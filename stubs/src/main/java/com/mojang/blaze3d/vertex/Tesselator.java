// Stand-in for Mojang's Tesselator: begins the buffers that immediate drawing fills.
package com.mojang.blaze3d.vertex;

public class Tesselator {
	private static final Tesselator INSTANCE = new Tesselator();

	public static Tesselator getInstance() {
		return INSTANCE;
	}

	/** A new buffer for vertices of the mode and format. */
	public BufferBuilder begin(VertexFormat.Mode mode, VertexFormat format) {
		// Mode and format are ignored.
		return new BufferBuilder();
	}
}
