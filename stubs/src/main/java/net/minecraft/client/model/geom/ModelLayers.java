// Stand-in for Minecraft's ModelLayers: the vanilla model layers the stand-in draws.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
	public static final ModelLayerLocation PLAYER = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("player"), "main");
	public static final ModelLayerLocation WOLF = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("wolf"), "main");
}
