/*
 * This plays a death effect at a given point: soul and smoke particles 1.2 blocks above it, plus a
 * soul-sand break sound. Particles are only sent from a server level. The sound is broadcast on
 * the server and played locally on a client.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModParticleTypes;

public class SoulSkeletonsEntityDiesProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Counts use inclusive bounds and are rolled on every call: 5 to 10 soul particles and 3
		// to 5 smoke particles. Both spread 0.4 on each axis with zero speed.
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.SOUL, x, (y + 1.2), z, Mth.nextInt(RandomSource.create(), 5, 10), 0.4, 0.4, 0.4, 0);
		if (world instanceof ServerLevel _level)
			_level.sendParticles(BlockFactorysBossesModParticleTypes.FANCY_SMOKE.get(), x, (y + 1.2), z, Mth.nextInt(RandomSource.create(), 3, 5), 0.4, 0.4, 0.4, 0);
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				// A null player sends the sound to all nearby listeners. The pitch is drawn
				// between 0.4 and 0.7, below the normal 1.
				_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.soul_sand.break")), SoundSource.HOSTILE, 1,
						(float) Mth.nextDouble(RandomSource.create(), 0.4, 0.7));
			} else {
				_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.soul_sand.break")), SoundSource.HOSTILE, 1,
						(float) Mth.nextDouble(RandomSource.create(), 0.4, 0.7), false);
			}
		}
	}
}
