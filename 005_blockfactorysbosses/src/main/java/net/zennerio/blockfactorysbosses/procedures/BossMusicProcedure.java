package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;

/** The boss music of the players within 16 blocks (the cinematics' radius) of a living boss. */
public class BossMusicProcedure {
	/** Each tick of a living boss: the players near it whose music is free take its track from the start. */
	public static void lock(LevelAccessor world, double x, double y, double z, String musicPlay) {
		// A zero-size box inflated by 16 is a 32×32×32 cube, not a sphere. Its corners are about
		// 27.7 blocks away (√(3·16²)).
		for (Player player : world.getEntitiesOfClass(Player.class, new AABB(new Vec3(x, y, z), new Vec3(x, y, z)).inflate(16), e -> true)) {
			BlockFactorysBossesModVariables.PlayerVariables _vars = player.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
			// A locked player keeps their current track, so the first boss to reach them wins.
			// musicTick is also not reset every tick.
			if (!_vars.musicLock) {
				_vars.musicLock = true;
				_vars.musicPlay = musicPlay;
				// With -1, the handler's count reaches 0 on its next tick, which starts the track.
				_vars.musicTick = -1;
				_vars.syncPlayerVariables(player);
			}
		}
	}

	/** Each tick of a track's handler: with no living boss of its kind near the player the music is given up ("None", which MusicHandlerProcedure then resets). */
	public static void release(LevelAccessor world, double x, double y, double z, Entity entity, Class<? extends LivingEntity> boss) {
		// Only living bosses count, so a dead boss still in the world releases the music.
		if (world.getEntitiesOfClass(boss, new AABB(new Vec3(x, y, z), new Vec3(x, y, z)).inflate(16), LivingEntity::isAlive).isEmpty()) {
			BlockFactorysBossesModVariables.PlayerVariables _vars = entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
			_vars.musicPlay = "None";
			_vars.syncPlayerVariables(entity);
		}
	}
}
