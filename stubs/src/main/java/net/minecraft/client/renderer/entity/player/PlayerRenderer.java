// Stand-in for Minecraft's PlayerRenderer: draws a player with the player model, between NeoForge's RenderPlayerEvent.Pre and Post.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.common.NeoForge;

public class PlayerRenderer extends LivingEntityRenderer<Player, PlayerModel<Player>> {
	public PlayerRenderer(EntityRendererProvider.Context context) {
		// This always uses the wide model and adds no layers, unlike Minecraft's renderer.
		super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.5F);
	}

	@Override
	public void render(Player entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		if (NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(entity, partialTick, poseStack)).isCanceled()) {
			return;
		}
		super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
		NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Post(entity, partialTick, poseStack));
	}

	@Override
	public ResourceLocation getTextureLocation(Player entity) {
		// Every player gets this one fixed skin, while Minecraft's renderer returns the player's
		// own skin texture.
		return ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png");
	}
}
