// Stand-in for Mojang's VertexConsumer: takes the vertices of what is drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);

	/** The color of the last vertex, as ARGB. */
	default VertexConsumer setColor(int color) {
		return this;
	}

	/** The packed light of the last vertex. */
	default VertexConsumer setLight(int packedLight) {
		return this;
	}
}
