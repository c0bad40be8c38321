// Stand-in for Minecraft's MultiBufferSource: the buffer of each render type that drawing goes into.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);

	/** Keeps each render type's vertices until the batch ends (nothing is drawn). */
	class BufferSource implements MultiBufferSource {
		public final Map<RenderType, BufferBuilder> startedBuilders = new LinkedHashMap<>();

		@Override
		public VertexConsumer getBuffer(RenderType renderType) {
			return startedBuilders.computeIfAbsent(renderType, type -> new BufferBuilder());
		}

		public void endBatch() {
			startedBuilders.clear();
		}
	}
}
