// Stand-in for Minecraft's EntityRenderDispatcher: draws each entity with its type's renderer, at its place relative to the camera; players have the player renderer, the game's types one that draws nothing (their art is not rebuilt), the mods' types the renderers registered for them; a type without renderer fails as in the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
	private final EntityModelSet entityModels;
	private PlayerRenderer playerRenderer;

	public EntityRenderDispatcher(EntityModelSet entityModels) {
		this.entityModels = entityModels;
	}

	/** The renderer of the entity's type: players have the player renderer, other types the one made by the provider registered for the type, the game's own types a NoopRenderer; null for a type without any. */
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
		if (entity instanceof Player) {
			if (playerRenderer == null) {
				playerRenderer = new PlayerRenderer(new EntityRendererProvider.Context(entityModels));
			}
			return (EntityRenderer<? super T>) playerRenderer;
		}
		return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(),
				type -> providers.containsKey(type) ? providers.get(type).create(new EntityRendererProvider.Context(entityModels))
						: String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(type)).startsWith("minecraft:") ? new NoopRenderer<>(new EntityRendererProvider.Context(entityModels)) : null);
	}

	public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// As in the game, a type without renderer stops the frame (a NullPointerException).
		EntityRenderer<? super E> renderer = getRenderer(entity);
		poseStack.pushPose();
		poseStack.translate(x, y, z);
		// No shadow, flames or hitbox are drawn, unlike the game's dispatcher.
		renderer.render(entity, rotationYaw, partialTick, poseStack, buffer, packedLight);
		poseStack.popPose();
	}

	/** The renderer providers of the types, registered by the mods; each is made into its renderer when first needed. */
	public final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
	private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
}
