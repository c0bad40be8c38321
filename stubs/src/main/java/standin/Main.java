// Stand-in for the host's start: the game, client side with its own server, loads every mod, then runs each line of standard input as a command of its operator player.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Main {
	public static void main(String[] args) throws IOException {
		run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Runs each line as a command of the operator player until `stop` or the end of the input. */
	public static void run(BufferedReader in) throws IOException {
		MinecraftServer server = ModLoader.server();
		ServerPlayer player = server.getPlayerList().getPlayers().get(0);
		System.out.println("Ready: " + server.getAllLevels().size() + " levels, player " + player.getGameProfile().getName() + ". Type a command, or stop.");
		for (String line = in.readLine(); line != null && !line.strip().equals("stop"); line = in.readLine()) {
			if (!line.isBlank()) {
				server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.strip());
			}
		}
		server.stopServer();
	}
}
