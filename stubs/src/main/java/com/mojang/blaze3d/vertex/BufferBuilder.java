// Stand-in for Mojang's BufferBuilder: collects the positions, colors and lights of the vertices drawn into it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
	public final List<Vector3f> vertices = new ArrayList<>();

	@Override
	public VertexConsumer addVertex(float x, float y, float z) {
		// Missing vertex elements pass here; Minecraft throws.
		vertices.add(new Vector3f(x, y, z));
		return this;
	}

	public final List<Integer> colors = new ArrayList<>();
	public final List<Integer> lights = new ArrayList<>();

	@Override
	public VertexConsumer setColor(int color) {
		colors.add(color);
		return this;
	}

	@Override
	public VertexConsumer setLight(int packedLight) {
		lights.add(packedLight);
		return this;
	}
}
