/*
 * Tilts a rendered player's model into a forward roll on the client while the player's
 * ROLL_ANIMTIME base value lies above 90 and at most 100. The Pre handler pushes a pose and
 * applies the transforms, and the Post handler pops it. Push and pop must stay paired, which is
 * why both test the same isRolling condition.
 */
package net.zennerio.blockfactorysbosses.procedures;

import com.mojang.math.Axis;

import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModAttributes;

@EventBusSubscriber(Dist.CLIENT)
public class OnRenderPlayerPreProcedure {

	@SubscribeEvent
	public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
		var player = event.getEntity();
		var matrix = event.getPoseStack();
		float partialRenderTick = event.getPartialTick();

		if (!isRolling(player))
			return;

		matrix.pushPose();

		float radianTarget = (float) player.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue();
		// Subtracting the partial tick smooths the value between ticks; at 95 with partial 0.5,
		// lerp is 94.5, progressionConstant (94.5 - 90) / 10 = 0.45, and the flip angle 94.5 * 36
		// = 3402 degrees.
		float lerp = radianTarget - partialRenderTick;
		float progressionConstant = (lerp - 90) / 10;
		// atan2 of horizontal motion gives the heading, converted to degrees with the sign flipped
		// and offset by 180.
		float directionRadianTarget = (float) (Math.atan2(player.getDeltaMovement().x(), player.getDeltaMovement().z()) * (-180 / Math.PI) + 180);

		// Flip the model around a pivot 1.5 blocks up, along the horizontal movement direction
		matrix.translate(0f, (1 - progressionConstant) * 0.0f + progressionConstant * -1.5, 0f);
		// Rotating into the movement heading, flipping about the pivot and rotating back makes the
		// flip follow the direction of travel rather than the model's facing.
		matrix.mulPose(Axis.YN.rotationDegrees(directionRadianTarget));
		matrix.translate(0, 1.5, 0);
		matrix.mulPose(Axis.XP.rotationDegrees(lerp * 36));
		matrix.translate(0, -1.5, 0);
		matrix.mulPose(Axis.YN.rotationDegrees(-directionRadianTarget));
	}

	@SubscribeEvent
	public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
		var player = event.getEntity();
		var matrix = event.getPoseStack();

		if (!isRolling(player))
			return;

		matrix.popPose();
	}

	private static boolean isRolling(Player player) {
		// Both ends are checked so the transform applies only for values in (90, 100].
		return player.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue() > 90 && player.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue() <= 100;
	}
}
