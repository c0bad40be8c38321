// Stand-in for Minecraft's WitherSkull: a skull shot along a motion by its owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WitherSkull extends Projectile {
	public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
		super(type, level);
	}

	public WitherSkull(Level level, LivingEntity owner, Vec3 motion) {
		this(EntityType.WITHER_SKULL, level);
		setOwner(owner);
		setPos(owner.getX(), owner.getY(), owner.getZ());
		setDeltaMovement(motion.normalize().scale(0.1));
	}
}
