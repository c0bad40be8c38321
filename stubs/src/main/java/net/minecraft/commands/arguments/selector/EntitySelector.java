// Stand-in for Minecraft's EntitySelector: picks the entities a command names; the stand-in's selector is a player's name.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

public class EntitySelector {
	private final String playerName;

	public EntitySelector(String playerName) {
		this.playerName = playerName;
	}

	/** The player of that name on the server, or the error that no player was found. */
	public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
		ServerPlayer player = source.getServer().getPlayerList().getPlayerByName(playerName);
		if (player == null) {
			throw EntityArgument.NO_PLAYERS_FOUND.create();
		}
		return player;
	}
}
