/*
 * Adds pitch to the first-person camera while the camera entity is mid-roll, meaning its
 * ROLL_ANIMTIME base value is 90 to 100 inclusive. Each camera-angle event is stored in a static
 * field, and setAngles writes back through it. The pitch grows with roll time, and its sign comes
 * from how the horizontal movement direction sits against the look yaw. Yaw and roll pass through
 * unchanged.
 */
package net.zennerio.blockfactorysbosses.procedures;

import javax.annotation.Nullable;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModAttributes;

@EventBusSubscriber(Dist.CLIENT)
public class PlayerAngleHandlerProcedure {
	/**
	 * Holds the latest camera-angle event and stays null until the first one arrives.
	 */
	public static ViewportEvent.ComputeCameraAngles provider = null;

	/**
	 * Calling this before computeCameraAngles has stored an event throws, since provider starts
	 * null.
	 */
	public static void setAngles(float yaw, float pitch, float roll) {
		provider.setYaw(yaw);
		provider.setPitch(pitch);
		provider.setRoll(roll);
	}

	@SubscribeEvent
	public static void computeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		// The event is stored before the null checks, so provider stays current even on frames
		// that return early.
		provider = event;
		ClientLevel world = Minecraft.getInstance().level;
		Entity entity = provider.getCamera().getEntity();
		if (world == null || entity == null)
			return;
		entity.getPosition((float) provider.getPartialTick());
		// Arguments are passed in the pitch, roll, yaw order the overload declares.
		execute(provider, entity, provider.getPartialTick(), provider.getPitch(), provider.getRoll(), provider.getYaw());
	}

	public static void execute(Entity entity, double partialTick, double pitch, double roll, double yaw) {
		execute(null, entity, partialTick, pitch, roll, yaw);
	}

	private static void execute(@Nullable Event event, Entity entity, double partialTick, double pitch, double roll, double yaw) {
		if (entity == null)
			return;
		double mv_x = 0;
		double mv_z = 0;
		// An entity without the attribute reads 0 and fails the lower bound; third-person views
		// are excluded by the camera check.
		if ((((entity instanceof LivingEntity _livEnt ? _livEnt.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME) : false)) ? (entity instanceof LivingEntity _livEnt0 && _livEnt0.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)
				? _livEnt0.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue()
				: 0) : 0) >= 90
				&& (((entity instanceof LivingEntity _livEnt ? _livEnt.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME) : false)) ? (entity instanceof LivingEntity _livEnt0 && _livEnt0.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)
						? _livEnt0.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue()
						: 0) : 0) <= 100 && Minecraft.getInstance().options.getCameraType() == CameraType.FIRST_PERSON) {
			mv_x = entity.getDeltaMovement().x();
			mv_z = entity.getDeltaMovement().z();
			// The angle reduces to 180 - (-θ·180/π + 180) = θ·180/π with θ = atan2(mv_x, mv_z), so
			// mvVec is the unit horizontal movement direction; with zero motion θ is 0, giving (0,
			// 0, 1).
			Vec3 mvVec = new Vec3(Math.sin(Math.toRadians(180 - (Math.atan2(mv_x, mv_z) * (-180 / Math.PI) + 180 - 0))), 0,
					Math.cos(Math.toRadians(180 - (Math.atan2(mv_x, mv_z) * (-180 / Math.PI) + 180 - 0))));
			// Unit horizontal vector for the camera yaw, built the same way as mvVec so the two
			// can be compared.
			Vec3 lookDir = new Vec3(Math.sin(Math.toRadians(yaw - 0)), 0, Math.cos(Math.toRadians(yaw - 0)));
			// The sign of this component decides which way the first-person camera pitches during the roll
			Vec3 finalVec = new Vec3(mvVec.z() * lookDir.z() - lookDir.x() * mvVec.x(), 0, lookDir.z() * mvVec.x() - mvVec.z() * lookDir.x());
			// Since |finalVec.x| is at most 1, ceil and floor turn its negation into 1, -1 or 0;
			// at value 95 and partial 0.5 the added pitch is 94.5 * 36.25 = 3425.625 degrees times
			// that sign.
			setAngles((float) (yaw),
					(float) (pitch + (((entity instanceof LivingEntity _livEnt ? _livEnt.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME) : false) ? (entity instanceof LivingEntity _livEnt0 && _livEnt0.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)
							? _livEnt0.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue()
							: 0) : 0) - partialTick) * 36.25 * (-finalVec.x() > 0 ? Math.ceil(-finalVec.x()) : Math.floor(-finalVec.x()))),
					(float) (roll + 0.0));
		}
	}
}
