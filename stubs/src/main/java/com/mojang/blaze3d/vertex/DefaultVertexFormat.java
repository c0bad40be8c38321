// Stand-in for Mojang's DefaultVertexFormat: the vertex formats of the game.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
	/** Position, texture, colour and light. */
	public static final VertexFormat PARTICLE = new VertexFormat();
}
