// Stand-in for Minecraft's ShaderInstance: a shader program known by its name (no shader is compiled).
package net.minecraft.client.renderer;

import java.io.IOException;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
	private final String name;

	/** NeoForge's: the shader of a mod, read from its resources. */
	public ShaderInstance(ResourceProvider resourceProvider, ResourceLocation shaderLocation, VertexFormat vertexFormat) throws IOException {
		// Reads nothing, so it never throws IOException here.
		this(shaderLocation.toString());
	}

	ShaderInstance(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
