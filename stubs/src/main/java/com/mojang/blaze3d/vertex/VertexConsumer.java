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

	/** The colour of the last vertex, each part from 0 to 1: as ARGB. */
	default VertexConsumer setColor(float red, float green, float blue, float alpha) {
		return setColor((int) (alpha * 255.0F) << 24 | (int) (red * 255.0F) << 16 | (int) (green * 255.0F) << 8 | (int) (blue * 255.0F));
	}

	/** The texture's place of the last vertex (the stand-in keeps no textures). */
	default VertexConsumer setUv(float u, float v) {
		return this;
	}
}
