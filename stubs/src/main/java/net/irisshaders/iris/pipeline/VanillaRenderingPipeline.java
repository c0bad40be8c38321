// Stand-in for the Iris mod's VanillaRenderingPipeline: the world drawn with the game's own shaders.
package net.irisshaders.iris.pipeline;

public class VanillaRenderingPipeline implements WorldRenderingPipeline {
}
