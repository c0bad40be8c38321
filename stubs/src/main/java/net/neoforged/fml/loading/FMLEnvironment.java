// Stand-in for NeoForge's FMLEnvironment: the side the game runs; the stand-in runs the client.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
	public static final Dist dist = Dist.CLIENT;
}
