// Stand-in for the Iris mod's ShaderMap: the program of a shader pack for each shader key, named "iris:<pack>/<key>".
package net.irisshaders.iris.pipeline.programs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class ShaderMap {
	private final Map<ShaderKey, ShaderInstance> shaders = new EnumMap<>(ShaderKey.class);

	public ShaderMap(String pack) {
		for (ShaderKey key : ShaderKey.values()) {
			try {
				shaders.put(key, new ShaderInstance(null, ResourceLocation.fromNamespaceAndPath("iris", pack.toLowerCase(Locale.ROOT) + "/" + key.name().toLowerCase(Locale.ROOT)), DefaultVertexFormat.PARTICLE));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public ShaderInstance getShader(ShaderKey key) {
		return shaders.get(key);
	}
}
