// Stand-in for Minecraft's ServerPlayer: a player on the server, with its game mode; the messages sent to it are printed.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player implements CommandSource {
	private final MinecraftServer server;
	private GameType gameType = GameType.SURVIVAL;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
		super(level, gameProfile);
		this.server = server;
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}

	public boolean setGameMode(GameType gameType) {
		boolean changed = this.gameType != gameType;
		this.gameType = gameType;
		return changed;
	}

	@Override
	public boolean isCreative() {
		return gameType == GameType.CREATIVE;
	}

	@Override
	public boolean isSpectator() {
		return gameType == GameType.SPECTATOR;
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, serverLevel(), server.getProfilePermissions(getGameProfile()), getGameProfile().getName(), server, this);
	}

	@Override
	public void sendSystemMessage(Component component) {
		System.out.println(component.getString());
	}

	@Override
	public boolean acceptsSuccess() {
		return true;
	}

	@Override
	public boolean acceptsFailure() {
		return true;
	}

	@Override
	public boolean shouldInformAdmins() {
		return true;
	}
}
