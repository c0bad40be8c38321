// Stand-in for Minecraft's ItemRenderer: draws an item stack; with no item model files, a stack is drawn by its client extension's renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
	private static final BakedModel MODEL = new BakedModel() {
	};
	private final BlockEntityWithoutLevelRenderer blockEntityRenderer;

	public ItemRenderer(BlockEntityWithoutLevelRenderer blockEntityRenderer) {
		this.blockEntityRenderer = blockEntityRenderer;
	}

	/**
	 * Every stack gets one shared empty model here; Minecraft looks up each item's own.
	 */
	public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
		return MODEL;
	}

	public BlockEntityWithoutLevelRenderer getBlockEntityRenderer() {
		return blockEntityRenderer;
	}

	/**
	 * Unlike Minecraft, no baked quads are drawn; only the extension's renderer runs.
	 */
	public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int combinedLight, int combinedOverlay, PoseStack poseStack, MultiBufferSource bufferSource, Level level, int seed) {
		if (!stack.isEmpty()) {
			IClientItemExtensions.of(stack).getCustomRenderer().renderByItem(stack, displayContext, poseStack, bufferSource, combinedLight, combinedOverlay);
		}
	}

	/** The buffer of the render type (the glint is not drawn). */
	public static VertexConsumer getFoilBufferDirect(MultiBufferSource bufferSource, RenderType renderType, boolean noEntity, boolean withGlint) {
		return bufferSource.getBuffer(renderType);
	}
}
