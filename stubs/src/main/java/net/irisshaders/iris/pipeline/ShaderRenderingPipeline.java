// Stand-in for the Iris mod's ShaderRenderingPipeline: a pipeline drawing with a shader pack's programs.
package net.irisshaders.iris.pipeline;

import net.irisshaders.iris.pipeline.programs.ShaderMap;

public interface ShaderRenderingPipeline extends WorldRenderingPipeline {
	ShaderMap getShaderMap();
}
