/*
 * Starts the dragon track when the entity's musicTick reads 0 and, on every call, has
 * BossMusicProcedure set the entity's track to "None" when no living InfernalDragonEntity is
 * within 16 blocks.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;

public class InfernalDragonMusicHandlerProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The track starts on the first locked tick.
		if ((entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES)).musicTick == 0) {
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					// A null player in playSound excludes no one, so every player in hearing range
					// of x, y, z gets the track, the entity included.
					_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block_factorys_bosses:dragon_main")), SoundSource.MUSIC, 1, 1);
				}
			}
		}
		// Runs whatever the tick count, so a dead dragon ends the music at any point of the track.
		BossMusicProcedure.release(world, x, y, z, entity, InfernalDragonEntity.class);
	}
}
