// Stand-in for Minecraft's Level: a dimension with its blocks and the entities in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import java.util.UUID;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.util.RandomSource;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.Block;
import net.minecraft.core.particles.ParticleOptions;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
	public final boolean isClientSide;
	private final ResourceKey<Level> dimension;
	protected final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();

	protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
		this.dimension = dimension;
		this.isClientSide = isClientSide;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (state.is(Blocks.AIR)) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, state);
		}
		if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
			updateNeighbourShapes(pos, state, flags);
		}
		return true;
	}

	public boolean addFreshEntity(Entity entity) {
		entities.add(entity);
		return true;
	}

	/** The entities of a class in the box that the predicate accepts; removed entities are gone from the level. */
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
		entities.removeIf(Entity::isRemoved);
		List<T> result = new ArrayList<>();
		for (Entity entity : entities) {
			if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && predicate.test(type.cast(entity))) {
				result.add(type.cast(entity));
			}
		}
		return result;
	}

	@Override
	public boolean isClientSide() {
		return isClientSide;
	}

	/** A sound at a place, for the players near it but the one given (whose client plays it itself); each side plays it its own way. */
	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	private static final RegistryAccess BUILT_IN = new RegistryAccess.ImmutableRegistryAccess(Map.of());
	protected long gameTime;

	/** The game's built-in registries; a server's levels have the server's. */
	public RegistryAccess registryAccess() {
		return BUILT_IN;
	}

	public DamageSources damageSources() {
		return new DamageSources(registryAccess());
	}

	public long getGameTime() {
		return gameTime;
	}

	public Entity getEntity(int id) {
		for (Entity entity : entities) {
			if (entity.getId() == id && !entity.isRemoved()) {
				return entity;
			}
		}
		return null;
	}

	public Player getPlayerByUUID(UUID uuid) {
		for (Entity entity : entities) {
			if (entity instanceof Player player && player.getUUID().equals(uuid) && !entity.isRemoved()) {
				return player;
			}
		}
		return null;
	}

	/** The entities in the box that the predicate accepts, but the one given. */
	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
		return getEntitiesOfClass(Entity.class, box, entity -> entity != except && predicate.test(entity));
	}

	/** A sound or particles the clients show at the place (the stand-in shows none). */
	public void levelEvent(int type, BlockPos pos, int data) {
	}

	private final RandomSource levelRandom = RandomSource.create();

	public RandomSource getRandom() {
		return levelRandom;
	}

	/** Each neighbour is asked whether it stays beside the new state; one that changes is set in turn. */
	protected void updateNeighbourShapes(BlockPos pos, BlockState state, int flags) {
		for (Direction direction : Direction.values()) {
			BlockPos neighborPos = pos.relative(direction);
			BlockState neighbor = getBlockState(neighborPos);
			BlockState updated = neighbor.updateShape(direction.getOpposite(), state, this, neighborPos, pos);
			if (updated != neighbor) {
				setBlock(neighborPos, updated, flags & ~Block.UPDATE_NEIGHBORS);
			}
		}
	}

	/** The server running the level; none on the client. */
	public MinecraftServer getServer() {
		return null;
	}

	/** A sound only this side plays (the server plays none). */
	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
	}

	/** Shown by the client's level only. */
	public void addParticle(ParticleOptions particleData, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
	}
}
