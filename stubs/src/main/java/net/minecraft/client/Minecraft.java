// Stand-in for Minecraft's client: its level, its player and the screen it shows (nothing is drawn).
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public ClientLevel level;
	public LocalPlayer player;
	public Screen screen;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(this, 854, 480);
		}
	}

	/** The client's own server, once the game has made it. */
	public MinecraftServer singleplayerServer;

	public MinecraftServer getSingleplayerServer() {
		return singleplayerServer;
	}
}
