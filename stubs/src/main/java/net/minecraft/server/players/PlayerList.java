// Stand-in for Minecraft's PlayerList: the players on the server and the operators.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Set<UUID> ops = new HashSet<>();

	public void placeNewPlayer(ServerPlayer player) {
		players.add(player);
		player.serverLevel().addFreshEntity(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	/** The dead player leaves its level; a new player of its profile takes its place, given what the game carries across death. */
	public ServerPlayer respawn(ServerPlayer player, boolean keepInventory, Entity.RemovalReason reason) {
		// Unlike Minecraft's respawn, which also picks a respawn point and posts NeoForge's
		// PlayerRespawnEvent, this stub does neither: the new player simply joins the dead
		// player's level.
		players.remove(player);
		player.remove(reason);
		ServerPlayer respawned = new ServerPlayer(player.server, player.serverLevel(), player.getGameProfile());
		respawned.restoreFrom(player, keepInventory);
		players.add(respawned);
		respawned.serverLevel().addFreshEntity(respawned);
		return respawned;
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

	public ServerPlayer getPlayer(UUID id) {
		return players.stream().filter(player -> player.getGameProfile().getId().equals(id)).findFirst().orElse(null);
	}

	public ServerPlayer getPlayerByName(String name) {
		return players.stream().filter(player -> player.getGameProfile().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}
}
