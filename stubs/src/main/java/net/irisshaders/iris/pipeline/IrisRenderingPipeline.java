// Stand-in for the Iris mod's IrisRenderingPipeline: the pipeline of a shader pack, with a program of the pack for each shader key.
package net.irisshaders.iris.pipeline;

import net.irisshaders.iris.pipeline.programs.ShaderMap;

public class IrisRenderingPipeline implements ShaderRenderingPipeline {
	private final ShaderMap shaderMap;

	public IrisRenderingPipeline(String pack) {
		shaderMap = new ShaderMap(pack);
	}

	@Override
	public ShaderMap getShaderMap() {
		return shaderMap;
	}
}
