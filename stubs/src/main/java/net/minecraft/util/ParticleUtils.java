// Stand-in for Minecraft's ParticleUtils: particles spread about a block.
package net.minecraft.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ParticleUtils {
	/** A number of particles from the range, anywhere along the block's middle line on the axis and up to the spread off it, standing still. */
	public static void spawnParticlesAlongAxis(Direction.Axis axis, Level level, BlockPos pos, double spread, ParticleOptions particle, UniformInt count) {
		Vec3 center = Vec3.atCenterOf(pos);
		for (int i = count.sample(level.random); i > 0; i--) {
			double along = level.random.nextDouble() - 0.5;
			double off1 = (level.random.nextDouble() * 2.0 - 1.0) * spread;
			double off2 = (level.random.nextDouble() * 2.0 - 1.0) * spread;
			double dx = axis == Direction.Axis.X ? along : off1;
			double dy = axis == Direction.Axis.Y ? along : axis == Direction.Axis.X ? off1 : off2;
			double dz = axis == Direction.Axis.Z ? along : off2;
			level.addParticle(particle, center.x + dx, center.y + dy, center.z + dz, 0.0, 0.0, 0.0);
		}
	}
}
