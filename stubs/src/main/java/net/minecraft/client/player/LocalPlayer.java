// Stand-in for Minecraft's LocalPlayer: the client's own player.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.client.Minecraft;

public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, GameProfile gameProfile) {
		super(level, gameProfile);
	}

	/** Its game mode is the one its server keeps for its player. */
	@Override
	public boolean isCreative() {
		return Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayer(getUUID()).isCreative();
	}

	/**
	 * Always false here, unlike Minecraft, which checks the spectator game mode.
	 */
	@Override
	public boolean isSpectator() {
		return false;
	}

	public Input input;

	/** The keys are read first: a sneaking player moves at the sneaking speed (0.3 of its pace). */
	@Override
	public void aiStep() {
		if (input != null) {
			input.tick(isShiftKeyDown(), 0.3F);
		}
		super.aiStep();
	}

	/** The client's own player also closes the screen it shows. */
	@Override
	public void closeContainer() {
		super.closeContainer();
		Minecraft.getInstance().setScreen(null);
	}
}
