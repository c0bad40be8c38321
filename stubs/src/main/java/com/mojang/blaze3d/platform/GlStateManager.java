// Stand-in for Mojang's GlStateManager: the blending factors of the render state.
package com.mojang.blaze3d.platform;

public class GlStateManager {
	public enum SourceFactor {
		SRC_ALPHA
	}

	public enum DestFactor {
		ONE_MINUS_SRC_ALPHA
	}
}
