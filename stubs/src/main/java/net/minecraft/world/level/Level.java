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
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.TickRateManager;

public abstract class Level implements LevelAccessor, BlockGetter {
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
		BlockState oldState = getBlockState(pos);
		if (state.is(Blocks.AIR)) {
			blocks.remove(pos);
		} else {
			blocks.put(pos.immutable(), state);
		}
		if (!oldState.is(state.getBlock())) {
			if (!isClientSide) {
				oldState.onRemove(this, pos, state, false);
			} else {
				removeBlockEntity(pos);
			}
		}
		BlockEntity blockEntity = getBlockEntity(pos);
		if (blockEntity != null) {
			blockEntity.setBlockState(state);
		} else if (state.getBlock() instanceof EntityBlock entityBlock) {
			blockEntity = entityBlock.newBlockEntity(pos.immutable(), state);
			if (blockEntity != null) {
				setBlockEntity(blockEntity);
			}
		}
		if (!isClientSide) {
			state.onPlace(this, pos, oldState, false);
		}
		// Only shape updates reach neighbours here, with no depth limit; the game also sends
		// neighbour and client updates by the flags.
		if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
			updateNeighbourShapes(pos, state, flags);
		}
		// Always true here; the game gives false outside the build height or when the state was
		// there already.
		return true;
	}

	public boolean addFreshEntity(Entity entity) {
		if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) {
			return false;
		}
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

	/**
	 * This holds no registries, unlike the game's levels, whose registry access has the server's.
	 */
	private static final RegistryAccess BUILT_IN = new RegistryAccess.ImmutableRegistryAccess(Map.of());
	protected long gameTime;

	/** The game's built-in registries; a server's levels have the server's. */
	public RegistryAccess registryAccess() {
		return BUILT_IN;
	}

	public DamageSources damageSources() {
		// A new instance on each call; the game's level keeps a single one.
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

	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	/** The tickers of the level's block entities, each in the wrapper a chunk keeps it in. */
	public final List<TickingBlockEntity> blockEntityTickers = new ArrayList<>();
	private final WorldBorder worldBorder = new WorldBorder();

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		BlockEntity blockEntity = blockEntities.get(pos);
		return blockEntity == null || blockEntity.isRemoved() ? null : blockEntity;
	}

	/** Shown by the client's level only. */
	public void addParticle(ParticleOptions particleData, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
	}

	/** Puts the block entity at its place, with the ticker its block gives it. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void setBlockEntity(BlockEntity blockEntity) {
		removeBlockEntity(blockEntity.getBlockPos());
		blockEntity.setLevel(this);
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
		if (blockEntity.getBlockState().getBlock() instanceof EntityBlock entityBlock) {
			BlockEntityTicker ticker = entityBlock.getTicker(this, blockEntity.getBlockState(), (BlockEntityType) blockEntity.getType());
			if (ticker != null) {
				blockEntityTickers.add(new LevelChunk.RebindableTickingBlockEntityWrapper(new LevelChunk.BoundTickingBlockEntity(blockEntity, ticker)));
			}
		}
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity blockEntity = blockEntities.remove(pos);
		if (blockEntity != null) {
			blockEntity.setRemoved();
		}
	}

	/** Each ticker of a block entity still in the level ticks; the others are dropped. */
	protected void tickBlockEntities() {
		blockEntityTickers.removeIf(TickingBlockEntity::isRemoved);
		for (TickingBlockEntity ticker : List.copyOf(blockEntityTickers)) {
			ticker.tick();
		}
	}

	public WorldBorder getWorldBorder() {
		return worldBorder;
	}

	/** The lowest y of the stand-in's levels, all of the overworld's height. */
	public int getMinBuildHeight() {
		return -64;
	}

	public int getMaxBuildHeight() {
		return 320;
	}

	public boolean isOutsideBuildHeight(BlockPos pos) {
		return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight();
	}

	/** The difficulty of the server's world; a level without a server is at normal. */
	public Difficulty getDifficulty() {
		return getServer() == null ? Difficulty.NORMAL : getServer().getWorldData().getDifficulty();
	}

	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
		return new DifficultyInstance();
	}

	/** An event of the entity that the clients near it show (the stand-in shows none). */
	public void broadcastEntityEvent(Entity entity, byte event) {
	}

	/** An event the clients near the place show, but to the player given, whose client showed it already (the stand-in shows none). */
	public void levelEvent(Player player, int type, BlockPos pos, int data) {
	}

	/** The living entities of the class in the box that the conditions let the entity target. */
	public <T extends LivingEntity> List<T> getNearbyEntities(Class<T> type, TargetingConditions conditions, LivingEntity targeting, AABB box) {
		return getEntitiesOfClass(type, box, entity -> conditions.test(targeting, entity));
	}

	/** The stand-in's levels are all of the overworld's height. */
	public DimensionType dimensionType() {
		return new DimensionType(getMaxBuildHeight() - getMinBuildHeight());
	}

	/** The chunk at the chunk coordinates, with the level's block entities in it. */
	public LevelChunk getChunk(int chunkX, int chunkZ) {
		Map<BlockPos, BlockEntity> inChunk = new HashMap<>();
		blockEntities.forEach((pos, blockEntity) -> {
			if (!blockEntity.isRemoved() && pos.getX() >> 4 == chunkX && pos.getZ() >> 4 == chunkZ) {
				inChunk.put(pos, blockEntity);
			}
		});
		return new LevelChunk(inChunk);
	}

	/** The y above the highest block of the column that the heightmap counts, or the lowest y when it counts none. */
	public int getHeight(Heightmap.Types heightmapType, int x, int z) {
		for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
			if (heightmapType.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) {
				return y + 1;
			}
		}
		return getMinBuildHeight();
	}

	private final TickRateManager tickRateManager = new TickRateManager();

	public TickRateManager tickRateManager() {
		return tickRateManager;
	}

	/** No block is above the place (the level keeps only blocks that are not air). */
	@Override
	public boolean canSeeSky(BlockPos pos) {
		return blocks.keySet().stream().noneMatch(other -> other.getX() == pos.getX() && other.getZ() == pos.getZ() && other.getY() > pos.getY());
	}

	/** The sun is up: in the overworld, the first half of each day of 24000 ticks (the stand-in's time of day is its game time). */
	public boolean isDay() {
		return dimension == OVERWORLD && gameTime % 24000L < 12000L;
	}

	/** The player nearest to the entity, within the distance unless it is negative; spectators are not counted. */
	public Player getNearestPlayer(Entity entity, double distance) {
		Player nearest = null;
		for (Entity other : entities) {
			if (other instanceof Player player && !player.isSpectator() && !player.isRemoved() && (distance < 0 || player.distanceToSqr(entity) < distance * distance)
					&& (nearest == null || player.distanceToSqr(entity) < nearest.distanceToSqr(entity))) {
				nearest = player;
			}
		}
		return nearest;
	}

	public final RandomSource random = getRandom();
}
