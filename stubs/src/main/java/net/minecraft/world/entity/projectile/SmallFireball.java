// Stand-in for Minecraft's SmallFireball: a fireball shot along a motion by its owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Projectile {
	public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
		super(type, level);
	}

	public SmallFireball(Level level, LivingEntity owner, Vec3 motion) {
		this(EntityType.SMALL_FIREBALL, level);
		setOwner(owner);
		setPos(owner.getX(), owner.getY(0.5D), owner.getZ());
		setDeltaMovement(motion.normalize().scale(0.1));
	}
}
