// Stand-in for the Iris mod's ShaderKey: the kinds of programs of a shader pack (SPS: the particles).
package net.irisshaders.iris.pipeline.programs;

public enum ShaderKey {
	SPS
}
