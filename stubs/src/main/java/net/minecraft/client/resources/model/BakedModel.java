// Stand-in for Minecraft's BakedModel: an item's model; the stand-in loads no model files, so it has no display transforms.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;

public interface BakedModel {
	/** NeoForge's: applies the model's transform for the display context (none here). */
	default BakedModel applyTransform(ItemDisplayContext displayContext, PoseStack poseStack, boolean applyLeftHandTransform) {
		return this;
	}
}
