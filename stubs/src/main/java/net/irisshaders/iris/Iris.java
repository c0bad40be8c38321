// Stand-in for the Iris mod's Iris: the shader pack in use, read from Iris's config file (config/iris.properties: enableShaders, shaderPack) in the game folder.
package net.irisshaders.iris;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.irisshaders.iris.pipeline.PipelineManager;
import net.neoforged.fml.loading.FMLPaths;

public class Iris {
	private static final PipelineManager PIPELINE_MANAGER = new PipelineManager();

	public static PipelineManager getPipelineManager() {
		return PIPELINE_MANAGER;
	}

	/** The name of the shader pack, or "(off)" when shaders are off or no pack is chosen. */
	public static String getCurrentPackName() {
		// Unlike Iris, this stub rereads the file on every call.
		Properties properties = new Properties();
		Path file = FMLPaths.CONFIGDIR.get().resolve("iris.properties");
		if (Files.exists(file)) {
			try (Reader reader = Files.newBufferedReader(file)) {
				properties.load(reader);
			} catch (IOException e) {
				return "(off)";
			}
		}
		String pack = properties.getProperty("shaderPack", "");
		return Boolean.parseBoolean(properties.getProperty("enableShaders", "false")) && !pack.isEmpty() ? pack : "(off)";
	}
}
