// Stand-in for Minecraft's PlayerList: the players on the server and the operators.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Set<UUID> ops = new HashSet<>();

	public void placeNewPlayer(ServerPlayer player) {
		players.add(player);
		player.serverLevel().addFreshEntity(player);
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public void op(GameProfile profile) {
		ops.add(profile.getId());
	}

	public boolean isOp(GameProfile profile) {
		return ops.contains(profile.getId());
	}
}
