/*
 * Runs after every player tick and drives a roll state kept in the base value of the ROLL_ANIMTIME
 * attribute. While that value is between 90 and 100 inclusive, the code turns sneaking off and, if
 * the entity is on the ground, pushes it sideways on the ground. The value then counts down. It
 * drops by 1 per tick while at or above 90, and by 0.6 times the MOVEMENT_RECOVERY value below 90,
 * and stops once it is 0 or less. The public one-argument overload runs the same logic with no
 * event.
 */
package net.zennerio.blockfactorysbosses.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModAttributes;

@EventBusSubscriber
public class PlayerRollHandlerProcedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		double MovementX = 0;
		double MovementZ = 0;
		// An entity that is not living, or lacks the attribute, reads as 0, so it gets no push and
		// no countdown.
		if ((entity instanceof LivingEntity _livEnt
				? _livEnt.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME) ? _livEnt.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue() : 0.0
				: 0.0) >= 90) {
			if ((entity instanceof LivingEntity _livEnt
					? _livEnt.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME) ? _livEnt.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue() : 0.0
					: 0.0) <= 100) {
				entity.setShiftKeyDown(false);
				if (entity.onGround()) {
					// The check needs exactly zero horizontal motion; a standing player is pushed
					// by -0.4 times its look vector, which is backwards.
					if (entity.getDeltaMovement().x() == 0 && entity.getDeltaMovement().z() == 0) {
						entity.push(entity.getLookAngle().x * (-0.4), 0, entity.getLookAngle().z * (-0.4));
					} else {
						MovementX = entity.getDeltaMovement().x();
						MovementZ = entity.getDeltaMovement().z();
						// The angle maths cancels out: 180 - (-d + 180) = d, where d =
						// atan2(MovementX, MovementZ) in degrees. The push is therefore 0.4 along
						// the current horizontal motion; for example, motion (0.1, 0, 0) gives 90
						// degrees, so the push is (0.4, 0, 0).
						entity.push(Math.sin(Math.toRadians(180 - ((Math.atan2(MovementX, MovementZ) * -57.295779513082323) + 180))) * 0.4, 0,
								Math.cos(Math.toRadians(180 - ((Math.atan2(MovementX, MovementZ) * -57.295779513082323) + 180))) * 0.4);
					}
				}
			}
		}
		if ((entity instanceof LivingEntity _livEnt
				? _livEnt.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME) ? _livEnt.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue() : 0.0
				: 0.0) > 0) {
			if ((entity instanceof LivingEntity _livEnt
					? _livEnt.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME) ? _livEnt.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue() : 0.0
					: 0.0) >= 90) {
				// Decrementing by 1 in the 90..100 band means a value starting at 100 gets a push
				// on 11 ticks (100 down to 90).
				if (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)) {
					_livEnt.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)
							.setBaseValue((entity instanceof LivingEntity _livEnt2 && _livEnt2.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)
									? _livEnt2.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue()
									: 0.0) - 1);
				}
			} else {
				// With MOVEMENT_RECOVERY at 1.0, each tick removes 0.6, so 89 takes 149 ticks to
				// reach 0 or below. A negative result ends the countdown because the outer check
				// needs a value above 0.
				if (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)) {
					_livEnt.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)
							.setBaseValue((entity instanceof LivingEntity _livEnt2 && _livEnt2.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)
									? _livEnt2.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue()
									: 0.0)
									- ((LivingEntity) entity).getAttribute(BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY.getDelegate()).getValue() * 0.6);
				}
			}
		}
	}
}
