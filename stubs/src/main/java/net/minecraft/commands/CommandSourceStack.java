// Stand-in for Minecraft's CommandSourceStack: who runs a command, with which permission level, and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
	private final CommandSource source;
	private final ServerLevel level;
	private final int permissionLevel;
	private final String textName;
	private final MinecraftServer server;
	private final Entity entity;

	public CommandSourceStack(CommandSource source, ServerLevel level, int permissionLevel, String textName, MinecraftServer server, Entity entity) {
		this.source = source;
		this.level = level;
		this.permissionLevel = permissionLevel;
		this.textName = textName;
		this.server = server;
		this.entity = entity;
	}

	public CommandSourceStack withPermission(int permissionLevel) {
		return new CommandSourceStack(source, level, permissionLevel, textName, server, entity);
	}

	public boolean hasPermission(int level) {
		return permissionLevel >= level;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public Entity getEntity() {
		return entity;
	}

	/**
	 * Here allowLogging is ignored and feedback goes only to the source, while Minecraft's also
	 * tells operators when it is true.
	 */
	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		if (source.acceptsSuccess()) {
			source.sendSystemMessage(message.get());
		}
	}

	public void sendFailure(Component message) {
		if (source.acceptsFailure()) {
			source.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
		}
	}
}
