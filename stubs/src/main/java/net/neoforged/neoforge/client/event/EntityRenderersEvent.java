// Stand-in for NeoForge's EntityRenderersEvent: posted on the mod buses; RegisterLayerDefinitions adds the mods' model layers to the client's model set.
package net.neoforged.neoforge.client.event;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.neoforged.bus.api.Event;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public abstract class EntityRenderersEvent extends Event {
	public static class RegisterLayerDefinitions extends EntityRenderersEvent {
		public void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
			// This stub runs the supplier at once, and a repeated location replaces the earlier
			// layer; NeoForge keeps the supplier to build later.
			Minecraft.getInstance().getEntityModels().roots.put(layerLocation, supplier.get());
		}
	}

	public static class RegisterRenderers extends EntityRenderersEvent {
		public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> entityRendererProvider) {
			Minecraft.getInstance().getEntityRenderDispatcher().providers.put(entityType, entityRendererProvider);
		}
	}
}
