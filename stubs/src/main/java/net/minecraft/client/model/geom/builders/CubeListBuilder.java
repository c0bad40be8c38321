// Stand-in for Minecraft's CubeListBuilder: the boxes of a model part (texture offsets are kept but no texture is drawn).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
	final List<ModelPart.Cube> cubes = new ArrayList<>();
	private int xTexOffs;
	private int yTexOffs;

	public static CubeListBuilder create() {
		return new CubeListBuilder();
	}

	public CubeListBuilder texOffs(int xTexOffs, int yTexOffs) {
		this.xTexOffs = xTexOffs;
		this.yTexOffs = yTexOffs;
		return this;
	}

	public CubeListBuilder addBox(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ, CubeDeformation deformation) {
		cubes.add(new ModelPart.Cube(originX - deformation.grow, originY - deformation.grow, originZ - deformation.grow, originX + dimensionX + deformation.grow,
				originY + dimensionY + deformation.grow, originZ + dimensionZ + deformation.grow));
		return this;
	}

	/** Mirrors the texture of the boxes added next (the stand-in draws no texture). */
	public CubeListBuilder mirror() {
		return mirror(true);
	}

	public CubeListBuilder mirror(boolean mirror) {
		this.mirror = mirror;
		return this;
	}

	private boolean mirror;
}
