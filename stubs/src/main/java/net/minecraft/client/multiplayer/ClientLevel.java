// Stand-in for Minecraft's ClientLevel: the client's copy of a level.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;

public class ClientLevel extends Level {
	public ClientLevel(ResourceKey<Level> dimension) {
		super(dimension, true);
	}

	/** The registries the client has from its server. */
	@Override
	public RegistryAccess registryAccess() {
		return Minecraft.getInstance().getSingleplayerServer() != null ? Minecraft.getInstance().getSingleplayerServer().registryAccess() : super.registryAccess();
	}
}
