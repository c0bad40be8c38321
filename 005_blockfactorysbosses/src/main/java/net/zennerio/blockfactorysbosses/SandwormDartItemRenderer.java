/*
 * Draws the sandworm dart item with a baked entity model rather than a flat sprite, and draws
 * nothing in the GUI context. Each call places the model using the dart's own display transform
 * plus fixed offsets. It then picks the idle, swing or suck animation from two timers in the
 * stack's custom data. Animation states live in shared maps on SandwormDartItem, keyed by the
 * stack's "itemKey" string, so progress carries over between frames before setupItemAnim poses the
 * model.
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
import net.zennerio.blockfactorysbosses.client.model.Modelsandworm_dart;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModItems;
import net.zennerio.blockfactorysbosses.item.SandwormDartItem;

@OnlyIn(Dist.CLIENT)
public class SandwormDartItemRenderer extends BlockEntityWithoutLevelRenderer {
    private final EntityModelSet entityModelSet;
    /**
     * A plain dart stack, kept only to look up the baked item model whose display transforms place
     * this renderer's output.
     */
    private final ItemStack transformSource;

    public SandwormDartItemRenderer(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityModelSet entityModelSet) {
        super(blockEntityRenderDispatcher, entityModelSet);
        this.entityModelSet = entityModelSet;
        this.transformSource = new ItemStack(BlockFactorysBossesModItems.SANDWORM_DART.get());
    }

    @Override
    public void renderByItem(ItemStack itemstack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // The layer is baked again on each call, so every frame poses a fresh model instance.
        Modelsandworm_dart<?> model = new Modelsandworm_dart<>(this.entityModelSet.bakeLayer(Modelsandworm_dart.LAYER_LOCATION));
        if (model == null)
            return;
        if (displayContext != ItemDisplayContext.GUI) {
            float tick = AnimationTickHolder.getRenderTime();
            poseStack.pushPose();
            // The item model's transform for this context goes first, so the offsets below act in
            // the space the display settings already set up; the left-hand flag lets it mirror.
            Minecraft.getInstance().getItemRenderer().getModel(this.transformSource, null, null, 0).applyTransform(displayContext, poseStack, isLeftHand(displayContext));
            poseStack.translate(0.5, 1.55, 0.6);
            poseStack.scale(1.05f, 1.05f, 1.05f);
            // Entity models are built with Y pointing down, so Y is flipped to stand the dart
            // upright.
            poseStack.scale(1, -1, displayContext == ItemDisplayContext.GUI ? -1 : 1);
            if (displayContext.firstPerson()) {
                poseStack.scale(1.1f, 1.1f, 1.1f);
                // In first person the dart is enlarged, tilted 22.5 degrees about X and shifted
                // 0.5 toward the holding hand's side, mirrored between hands.
                poseStack.mulPose(Axis.XP.rotationDegrees(-22.5f));
                if (displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND)
                    poseStack.translate(0.5, 0.4, -0.2);
                if (displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND)
                    poseStack.translate(-0.5, 0.4, -0.2);
            } else {
                poseStack.translate(0.00, 0.05, 0.3);
                // Mirrors X for the left hand so the model faces the same way as in the right.
                if (isLeftHand(displayContext))
                    poseStack.scale(-1, 1, 1);
            }
            String key = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("itemKey");
            // States are created the first time a key is seen, so stacks sharing a key also share
            // animation progress.
            AnimationState idleState = SandwormDartItem.IDLE_STATES.computeIfAbsent(key, s -> new AnimationState());
            AnimationState swingState = SandwormDartItem.SWING_STATES.computeIfAbsent(key, s -> new AnimationState());
            AnimationState suckState = SandwormDartItem.SUCK_STATES.computeIfAbsent(key, s -> new AnimationState());

            double swing_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime");
            double suck_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("suck_animtime");

            // Idle runs only while both timers are zero; swing and suck each run while their own
            // timer is positive, so both can play at once, with the rounded render time as start
            // tick.
            idleState.animateWhen(swing_animtime == 0d && suck_animtime == 0d, Math.round(tick));
            swingState.animateWhen(swing_animtime > 0d, Math.round(tick));
            suckState.animateWhen(suck_animtime > 0d, Math.round(tick));
            // 0 outside first person, 1 for the right hand, 2 for the left.
            int firstPersonContext = 0;
            if (displayContext.firstPerson()) {
                if (displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND)
                    firstPersonContext = 1;
                if (displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND)
                    firstPersonContext = 2;
            }
            model.setupItemAnim(key, firstPersonContext, tick);
            // Adds the enchantment glint over the texture when the stack has foil.
            VertexConsumer vertexConsumer = ItemRenderer.getFoilBufferDirect(bufferSource, model.renderType(ResourceLocation.parse("block_factorys_bosses:textures/entities/sandworm_dart.png")), false, itemstack.hasFoil());
            model.renderToBuffer(poseStack, vertexConsumer, packedLight, packedOverlay);
            poseStack.popPose();
        }
    }

    private static boolean isLeftHand(ItemDisplayContext type) {
        return type == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || type == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
    }

    private static boolean isInventory(ItemDisplayContext type) {
        return type == ItemDisplayContext.GUI || type == ItemDisplayContext.FIXED;
    }
}
