/*
 * Runs after each player tick and, while the player's musicLock is set, advances musicTick by 1
 * and dispatches on the musicPlay string to the Yeti, Dragon, Knight or Sandworm music handler.
 * Any other musicPlay value resets every music variable to idle: wait 0, tick -1, play "None",
 * lock and replace false. All state lives in the player's attached variables and is synced after
 * each change.
 */
package net.zennerio.blockfactorysbosses.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;

@EventBusSubscriber
public class MusicHandlerProcedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// The ticking player supplies both the position and the entity passed on.
		execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * The event argument is not read; it only lets the public overload share this body.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES)).musicLock) {
			{
				BlockFactorysBossesModVariables.PlayerVariables _vars = entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
				// The increment happens before dispatch, so the chosen handler sees the advanced
				// value; a tick left at -1 by a reset reads 0 on the first locked tick.
				_vars.musicTick = (entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES)).musicTick + 1;
				_vars.syncPlayerVariables(entity);
			}
			// The comparison is exact and case-sensitive, so "dragon" would fall through to the
			// reset branch.
			if ((entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES)).musicPlay.equals("Yeti")) {
				YetiMusicHandlerProcedure.execute(world, x, y, z, entity);
			} else if ((entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES)).musicPlay.equals("Dragon")) {
				InfernalDragonMusicHandlerProcedure.execute(world, x, y, z, entity);
			} else if ((entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES)).musicPlay.equals("Knight")) {
				UnderworldKnightMusicHandlerProcedure.execute(world, x, y, z, entity);
			} else if ((entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES)).musicPlay.equals("Sandworm")) {
				SandwormMusicHandlerProcedure.execute(world, x, y, z, entity);
			} else {
				{
					// Each field is written and synced in its own block, giving five sync calls
					// for one reset; musicLock goes false near the end, which stops later ticks
					// from counting.
					BlockFactorysBossesModVariables.PlayerVariables _vars = entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
					_vars.musicWait = 0.0;
					_vars.syncPlayerVariables(entity);
				}
				{
					BlockFactorysBossesModVariables.PlayerVariables _vars = entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
					_vars.musicTick = -1.0;
					_vars.syncPlayerVariables(entity);
				}
				{
					BlockFactorysBossesModVariables.PlayerVariables _vars = entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
					_vars.musicPlay = "None";
					_vars.syncPlayerVariables(entity);
				}
				{
					BlockFactorysBossesModVariables.PlayerVariables _vars = entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
					_vars.musicLock = false;
					_vars.syncPlayerVariables(entity);
				}
				{
					BlockFactorysBossesModVariables.PlayerVariables _vars = entity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
					_vars.musicRaplace = false;
					_vars.syncPlayerVariables(entity);
				}
			}
		}
	}
}
