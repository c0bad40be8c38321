// Stand-in for NeoForge's RenderPlayerEvent: posted before (cancellable) and after a player is drawn, with the pose stack it is drawn with.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * This stub carries only the partial tick and pose stack, not NeoForge's renderer, buffer source
 * and packed light.
 */
public abstract class RenderPlayerEvent extends PlayerEvent {
	private final float partialTick;
	private final PoseStack poseStack;

	protected RenderPlayerEvent(Player player, float partialTick, PoseStack poseStack) {
		super(player);
		this.partialTick = partialTick;
		this.poseStack = poseStack;
	}

	public float getPartialTick() {
		return partialTick;
	}

	public PoseStack getPoseStack() {
		return poseStack;
	}

	public static class Pre extends RenderPlayerEvent implements ICancellableEvent {
		public Pre(Player player, float partialTick, PoseStack poseStack) {
			super(player, partialTick, poseStack);
		}
	}

	public static class Post extends RenderPlayerEvent {
		public Post(Player player, float partialTick, PoseStack poseStack) {
			super(player, partialTick, poseStack);
		}
	}
}
