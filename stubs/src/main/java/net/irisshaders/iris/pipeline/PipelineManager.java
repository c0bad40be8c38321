// Stand-in for the Iris mod's PipelineManager: the rendering pipeline of the shader pack in use, or the vanilla one.
package net.irisshaders.iris.pipeline;

import net.irisshaders.iris.Iris;

public class PipelineManager {
	public WorldRenderingPipeline getPipelineNullable() {
		String pack = Iris.getCurrentPackName();
		// Never null here, built anew.
		return pack.equals("(off)") ? new VanillaRenderingPipeline() : new IrisRenderingPipeline(pack);
	}
}
