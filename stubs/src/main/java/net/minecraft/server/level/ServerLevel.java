// Stand-in for Minecraft's ServerLevel: a level run by the server.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import java.util.UUID;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public List<ServerPlayer> players() {
		return entities.stream().filter(entity -> entity instanceof ServerPlayer && !entity.isRemoved()).map(entity -> (ServerPlayer) entity).toList();
	}

	@Override
	public RegistryAccess registryAccess() {
		return server.registryAccess();
	}

	/** One tick of the level: its time goes on and each of its entities ticks. */
	public void tick(BooleanSupplier hasTimeLeft) {
		gameTime++;
		entities.removeIf(Entity::isRemoved);
		for (Entity entity : List.copyOf(entities)) {
			if (!entity.isRemoved()) {
				entity.tick();
			}
		}
	}

	public Entity getEntity(UUID uuid) {
		for (Entity entity : entities) {
			if (entity.getUUID().equals(uuid) && !entity.isRemoved()) {
				return entity;
			}
		}
		return null;
	}
}
