// Stand-in for Minecraft's ServerLevel: a level run by the server.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import java.util.UUID;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import com.mojang.datafixers.util.Pair;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level implements ServerLevelAccessor {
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

	/** Sent to the client (the stand-in's one client) when its player, not the one given, is in this level within the sound's range. */
	@Override
	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		float range = sound.getRange(volume);
		if (Minecraft.getInstance().level != null && players().stream().anyMatch(other -> other != player && other.getUUID().equals(Minecraft.getInstance().player.getUUID())
				&& other.distanceToSqr(new Vec3(x, y, z)) < range * range)) {
			Minecraft.getInstance().level.playLocalSound(x, y, z, sound, source, volume, pitch, false);
		}
	}

	/** Sent to the client when a player is in this level: count particles spread around the place (or one with the speed as its motion when count is 0); gives the players sent to. */
	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		List<ServerPlayer> players = players();
		if (!players.isEmpty() && Minecraft.getInstance().level != null) {
			ThreadLocalRandom random = ThreadLocalRandom.current();
			if (count == 0) {
				Minecraft.getInstance().level.addParticle(type, x, y, z, speed * xDist, speed * yDist, speed * zDist);
			}
			for (int i = 0; i < count; i++) {
				Minecraft.getInstance().level.addParticle(type, x + random.nextGaussian() * xDist, y + random.nextGaussian() * yDist, z + random.nextGaussian() * zDist,
						random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
			}
		}
		return players.size();
	}

	@Override
	public RegistryAccess registryAccess() {
		return server.registryAccess();
	}

	/** One tick of the level: its time goes on, each of its entities that does not despawn ticks, then its block entities. */
	public void tick(BooleanSupplier hasTimeLeft) {
		gameTime++;
		entities.removeIf(Entity::isRemoved);
		for (Entity entity : List.copyOf(entities)) {
			if (!entity.isRemoved()) {
				entity.checkDespawn();
			}
			if (!entity.isRemoved()) {
				entity.tick();
			}
		}
		tickBlockEntities();
	}

	public Iterable<Entity> getAllEntities() {
		return List.copyOf(entities);
	}

	public Entity getEntity(UUID uuid) {
		for (Entity entity : entities) {
			if (entity.getUUID().equals(uuid) && !entity.isRemoved()) {
				return entity;
			}
		}
		return null;
	}

	/** The starts of the structures in this level, by the place each starts at: the world generator that places them is not rebuilt, so they are those set here. */
	public final Map<BlockPos, Holder<Structure>> structureStarts = new LinkedHashMap<>();

	/** The chunk source, with the generator of the level's dimension. */
	public ServerChunkCache getChunkSource() {
		// A new cache is built on every call, where Minecraft's level keeps one chunk source.
		return new ServerChunkCache(registryAccess().<LevelStem>registryOrThrow(Registries.LEVEL_STEM).get(ResourceKey.create(Registries.LEVEL_STEM, dimension().location())).generator());
	}

	/**
	 * The closest place of a biome the predicate accepts, or null. The climate is the world generator's, which is not rebuilt:
	 * every place of the level is of the first biome its generator's source gives, so the place itself is the closest one when
	 * that biome is accepted.
	 */
	public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(Predicate<Holder<Biome>> biomePredicate, BlockPos pos, int radius, int horizontalStep, int verticalStep) {
		Holder<Biome> biome = getChunkSource().getGenerator().getBiomeSource().possibleBiomes().iterator().next();
		return biomePredicate.test(biome) ? Pair.of(pos, biome) : null;
	}
}
