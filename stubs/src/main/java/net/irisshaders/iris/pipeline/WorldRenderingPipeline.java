// Stand-in for the Iris mod's WorldRenderingPipeline: how the world is drawn.
package net.irisshaders.iris.pipeline;

public interface WorldRenderingPipeline {
}
