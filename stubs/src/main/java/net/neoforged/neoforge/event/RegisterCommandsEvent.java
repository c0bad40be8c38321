// Stand-in for NeoForge's command registration event, fired on the game bus when the server builds its commands.
package net.neoforged.neoforge.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.bus.api.Event;
import net.minecraft.commands.CommandBuildContext;

public class RegisterCommandsEvent extends Event {
	private final CommandDispatcher<CommandSourceStack> dispatcher;

	public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) {
		this.dispatcher = dispatcher;
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	/**
	 * A fixed empty context; NeoForge passes the server's own.
	 */
	private final CommandBuildContext buildContext = new CommandBuildContext() {
	};

	public CommandBuildContext getBuildContext() {
		return buildContext;
	}
}
