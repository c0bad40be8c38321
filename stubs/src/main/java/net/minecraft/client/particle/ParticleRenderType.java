// Stand-in for Minecraft's ParticleRenderType: how the particles of one kind are drawn; it sets the render state and begins their buffer.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
	ParticleRenderType NO_RENDER = (tesselator, textureManager) -> null;

	/** The buffer the particles of this kind are drawn into, or none when they are not drawn. */
	BufferBuilder begin(Tesselator tesselator, TextureManager textureManager);
}
