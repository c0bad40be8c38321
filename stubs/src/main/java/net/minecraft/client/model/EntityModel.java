// Stand-in for Minecraft's EntityModel: a model posed from an entity each frame.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> extends Model {
	protected EntityModel() {
		this(RenderType::entityCutoutNoCull);
	}

	protected EntityModel(Function<ResourceLocation, RenderType> renderType) {
		super(renderType);
	}

	public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

	/** Called before setupAnim with the entity of the frame (the stand-in's models read nothing here). */
	public void prepareMobModel(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
	}

	/** The stand-in's models keep no shared state (attack time, riding, young) to hand on. */
	public void copyPropertiesTo(EntityModel<T> model) {
	}
}
