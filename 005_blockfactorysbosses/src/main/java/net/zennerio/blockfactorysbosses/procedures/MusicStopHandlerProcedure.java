/*
 * Resets a player's music variables to idle when they log in, using the same values as the music
 * tick handler's fallback branch. Clearing musicLock stops that tick handler from counting
 * musicTick or dispatching until something sets the lock again.
 */
package net.zennerio.blockfactorysbosses.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;

@EventBusSubscriber
public class MusicStopHandlerProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		execute(event, event.getEntity());
	}

	/**
	 * The public overload lets other procedures trigger the same reset without an event.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		{
			// Each field is set and synced on its own, so one reset sends five sync calls.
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
