package net.zennerio.blockfactorysbosses.client.model;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Model of the soul knight wither skeleton, drawn by its renderer. A placeholder: the mod's art for it is not part of
 * its files, so its part tree is empty and it has no animation.
 */
public class Modelsoul_knight_wither_skeleton<T extends Entity> extends HierarchicalModel<T> {
	/**
	 * Layer key for baking. It must match the key createBodyLayer is registered under.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "modelsoul_knight_wither_skeleton"), "main");
	public final ModelPart root;

	/**
	 * The root is kept as is. A getChild call would throw, since the mesh adds no parts.
	 */
	public Modelsoul_knight_wither_skeleton(ModelPart root) {
		this.root = root;
	}

	/**
	 * An empty mesh on a 64 by 64 texture gives a root with no cubes and no drawn geometry.
	 */
	public static LayerDefinition createBodyLayer() {
		return LayerDefinition.create(new MeshDefinition(), 64, 64);
	}

	@Override
	public ModelPart root() {
		return root;
	}

	/**
	 * Nothing to animate in an empty part tree.
	 */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
