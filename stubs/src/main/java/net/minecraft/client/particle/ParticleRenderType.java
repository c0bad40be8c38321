// Stand-in for Minecraft's ParticleRenderType: how the particles of one kind are drawn; it sets the render state and begins their buffer.
package net.minecraft.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
	ParticleRenderType NO_RENDER = (tesselator, textureManager) -> null;
	ParticleRenderType PARTICLE_SHEET_OPAQUE = (tesselator, textureManager) -> {
		// No shader or particle atlas is bound here, unlike the game's.
		RenderSystem.depthMask(true);
		RenderSystem.disableBlend();
		return tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE);
	};
	/** Blended over what is behind it. */
	ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = (tesselator, textureManager) -> {
		RenderSystem.depthMask(true);
		RenderSystem.enableBlend();
		return tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE);
	};

	/** The buffer the particles of this kind are drawn into, or none when they are not drawn. */
	BufferBuilder begin(Tesselator tesselator, TextureManager textureManager);
}
