// Stand-in for Minecraft's PathNavigation: moves its mob toward a place or an entity; the stand-in has no terrain, so the path is the straight line.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	private final Mob mob;
	private Vec3 target;
	private Entity targetEntity;
	private double speedModifier;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	public boolean moveTo(double x, double y, double z, double speed) {
		this.target = new Vec3(x, y, z);
		this.targetEntity = null;
		this.speedModifier = speed;
		// Always true; Minecraft's gives false when no path is found.
		return true;
	}

	public boolean moveTo(Entity entity, double speed) {
		moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
		this.targetEntity = entity;
		return true;
	}

	public void stop() {
		target = null;
		targetEntity = null;
	}

	public boolean isDone() {
		return target == null;
	}

	/** One step along the line, of the mob's movement speed times the speed asked; done within half a block. */
	public void tick() {
		if (target == null) {
			return;
		}
		if (targetEntity != null) {
			target = targetEntity.position();
		}
		Vec3 delta = target.subtract(mob.position());
		AttributeInstance speed = mob.getAttribute(Attributes.MOVEMENT_SPEED);
		double step = (speed == null ? 0.25D : speed.getValue()) * speedModifier;
		if (delta.length() <= Math.max(step, 0.5D)) {
			mob.setPos(target.x, target.y, target.z);
			stop();
		} else {
			Vec3 move = delta.normalize().scale(step);
			mob.setPos(mob.getX() + move.x, mob.getY() + move.y, mob.getZ() + move.z);
		}
	}
}
