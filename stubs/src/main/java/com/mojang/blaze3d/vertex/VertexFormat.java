// Stand-in for Mojang's VertexFormat: what each vertex of a buffer holds, and how its vertices make shapes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
	public enum Mode {
		QUADS
	}
}
