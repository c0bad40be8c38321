/*
 * Renders the warrior sword item from its entity model, which is baked again on each call. It is
 * posed first by the item model's display transform and then by fixed offsets that differ between
 * first-person and other contexts. The stack's "itemKey" tag picks idle and swing animation
 * states, held in static maps on WarriorSwordItem. Its "swing_animtime" value chooses which state
 * runs before setupItemAnim poses the parts and the model draws with the sword texture.
 */
package net.zennerio.blockfactorysbosses;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.zennerio.blockfactorysbosses.client.model.Modelwarrior_sword;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModItems;
import net.zennerio.blockfactorysbosses.item.WarriorSwordItem;

/**
 * Draws the held warrior sword with its model, posed by the stack's swing state; like the sandworm
 * dart's renderer, it draws nothing in the GUI.
 */
@OnlyIn(Dist.CLIENT)
public class WarriorSwordItemRenderer extends BlockEntityWithoutLevelRenderer {
	/**
	 * Kept so that every render call can bake a fresh copy of the model layer.
	 */
	private final EntityModelSet entityModelSet;
	/**
	 * A bare stack of this item whose baked item model supplies the per-context display transform;
	 * it plays no other part.
	 */
	private final ItemStack transformSource;

	public WarriorSwordItemRenderer(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityModelSet entityModelSet) {
		super(blockEntityRenderDispatcher, entityModelSet);
		this.entityModelSet = entityModelSet;
		this.transformSource = new ItemStack(BlockFactorysBossesModItems.WARRIOR_SWORD.get());
	}

	@Override
	public void renderByItem(ItemStack itemstack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		if (displayContext == ItemDisplayContext.GUI)
			return;
		// Baked per call, so no part pose from an earlier frame or another stack survives into
		// this one.
		Modelwarrior_sword<?> model = new Modelwarrior_sword<>(this.entityModelSet.bakeLayer(Modelwarrior_sword.LAYER_LOCATION));
		float tick = AnimationTickHolder.getRenderTime();
		poseStack.pushPose();
		// Null level and entity with seed 0 give a holder-independent transform, and the left-hand
		// flag lets it mirror for that hand.
		Minecraft.getInstance().getItemRenderer().getModel(this.transformSource, null, null, 0).applyTransform(displayContext, poseStack, isLeftHand(displayContext));
		poseStack.translate(0.5, 1.55, 0.6);
		poseStack.scale(1.05f, 1.05f, 1.05f);
		// Flips Y because entity models point Y downward; dropping this draws the sword upside
		// down.
		poseStack.scale(1, -1, 1);
		// In first person the sword grows to 1.155 times in all (1.05 × 1.1) and tips 22.5 degrees
		// about X. It then moves 0.5 toward the side of the hand holding it.
		if (displayContext.firstPerson()) {
			poseStack.scale(1.1f, 1.1f, 1.1f);
			poseStack.mulPose(Axis.XP.rotationDegrees(-22.5f));
			if (displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND)
				poseStack.translate(0.5, 0.4, -0.2);
			if (displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND)
				poseStack.translate(-0.5, 0.4, -0.2);
		} else {
			// Outside first person a small offset applies, and third-person left mirrors X so the
			// sword points the same way as in the right hand.
			poseStack.translate(0.00, 0.05, 0.3);
			if (isLeftHand(displayContext))
				poseStack.scale(-1, 1, 1);
		}
		// Every stack without the tag reads one and the same key and so shares a single pair of
		// states.
		String key = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("itemKey");
		// An entry is created on the first render of a key and is not removed here;
		// WarriorSwordItem sees the same maps.
		AnimationState idleState = WarriorSwordItem.IDLE_STATES.computeIfAbsent(key, s -> new AnimationState());
		AnimationState swingState = WarriorSwordItem.SWING_STATES.computeIfAbsent(key, s -> new AnimationState());
		// Absent means 0, which means idle. For example, 2.5 runs the swing and halts idle, 0
		// reverses that, and below 0 halts both.
		double swing_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime");
		idleState.animateWhen(swing_animtime == 0d, Math.round(tick));
		swingState.animateWhen(swing_animtime > 0d, Math.round(tick));
		// Stays 0 unless the context is a first-person hand: 1 for the right and 2 for the left.
		int firstPersonContext = 0;
		if (displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND)
			firstPersonContext = 1;
		if (displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND)
			firstPersonContext = 2;
		model.setupItemAnim(key, firstPersonContext, tick);
		// The glint overlay is included only if the stack has foil.
		VertexConsumer vertexConsumer = ItemRenderer.getFoilBufferDirect(bufferSource, model.renderType(ResourceLocation.parse("block_factorys_bosses:textures/entities/warrior_sword.png")), false, itemstack.hasFoil());
		model.renderToBuffer(poseStack, vertexConsumer, packedLight, packedOverlay);
		// Pops the pose pushed above, so the caller's stack is left as it came in.
		poseStack.popPose();
	}

	private static boolean isLeftHand(ItemDisplayContext type) {
		return type == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || type == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
	}
}
