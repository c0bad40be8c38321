// Stand-in for Minecraft's Entity: its type, level, position, tags and random source.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.attachment.AttachmentType;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionHand;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.fluids.FluidType;
import java.util.Optional;
import net.neoforged.neoforge.capabilities.EntityCapability;

public abstract class Entity {
	protected final RandomSource random = RandomSource.create();
	private final EntityType<?> type;
	private final Level level;
	private double x;
	private double y;
	private double z;
	private float xRot;
	private float yRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	private final Set<String> tags = new HashSet<>();
	private boolean removed;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		this.entityData = builder.build();
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public RandomSource getRandom() {
		return random;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public double getEyeY() {
		return y + type.getHeight() * 0.85F;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public double distanceToSqr(Entity other) {
		return distanceToSqr(other.position());
	}

	public AABB getBoundingBox() {
		double half = type.getWidth() / 2;
		return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
	}

	public Set<String> getTags() {
		return tags;
	}

	/**
	 * Unlike Minecraft, which refuses a tag once 1024 are held, addTag here has no limit.
	 */
	public boolean addTag(String tag) {
		return tags.add(tag);
	}

	public boolean isAlive() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	/**
	 * Sets the flag without calling remove, so overrides such as LivingEntity's do not run;
	 * Minecraft's discard calls remove with DISCARDED.
	 */
	public void discard() {
		removed = true;
	}

	public boolean isSpectator() {
		return false;
	}

	public void tick() {
		baseTick();
	}

	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private boolean onGround;
	private boolean shiftKeyDown;
	private boolean swimming;
	private int ticksFrozen;

	/** NeoForge's attachment of the type, created from its default the first time it is read. */
	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return (T) attachments.computeIfAbsent(type.get(), t -> type.get().defaultValueSupplier.get());
	}

	@SuppressWarnings("unchecked")
	public <T> T setData(Supplier<AttachmentType<T>> type, T data) {
		return (T) attachments.put(type.get(), data);
	}

	public boolean onGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	public boolean isSwimming() {
		return swimming;
	}

	public void setSwimming(boolean swimming) {
		this.swimming = swimming;
	}

	public int getTicksFrozen() {
		return ticksFrozen;
	}

	public void setTicksFrozen(int ticksFrozen) {
		this.ticksFrozen = ticksFrozen;
	}

	public int getTicksRequiredToFreeze() {
		return 140;
	}

	public void push(double x, double y, double z) {
		setDeltaMovement(getDeltaMovement().add(x, y, z));
	}

	/** The unit vector the entity looks along, from its pitch and yaw in degrees. */
	public Vec3 getLookAngle() {
		double pitch = Math.toRadians(getXRot());
		double yaw = Math.toRadians(-getYRot());
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	/** The position at the part of a tick (the stand-in keeps no previous position: it is the current one). */
	public Vec3 getPosition(float partialTick) {
		return new Vec3(x, y, z);
	}

	public SoundSource getSoundSource() {
		return SoundSource.NEUTRAL;
	}

	/** A sound at the entity, for everyone near. */
	public void playSound(SoundEvent sound, float volume, float pitch) {
		// Plays even for a silent entity here; Minecraft skips silent entities.
		level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
	}

	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private int id = ENTITY_COUNTER.incrementAndGet();
	private UUID uuid = UUID.randomUUID();
	private CompoundTag persistentData;
	public int tickCount;
	public double xOld;
	public double yOld;
	public double zOld;
	public boolean noPhysics;
	public boolean horizontalCollision;
	public boolean verticalCollision;
	public boolean isInPowderSnow;
	public boolean wasInPowderSnow;
	public Vec3 stuckSpeedMultiplier = Vec3.ZERO;
	public float fallDistance;
	private int remainingFireTicks;
	private boolean invulnerable;
	private boolean invisible;

	public int getId() {
		return id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	/** NeoForge's data kept with the entity for the mods. */
	public CompoundTag getPersistentData() {
		if (persistentData == null) {
			persistentData = new CompoundTag();
		}
		return persistentData;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public void setDeltaMovement(double x, double y, double z) {
		setDeltaMovement(new Vec3(x, y, z));
	}

	public void resetFallDistance() {
		fallDistance = 0;
	}

	public void clearFire() {
		remainingFireTicks = 0;
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean isInvisible() {
		return invisible;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}

	/** Whether both are on one team; the stand-in has no teams, so an entity is only allied to itself. */
	public boolean isAlliedTo(Entity other) {
		return other == this;
	}

	public MinecraftServer getServer() {
		return level instanceof ServerLevel serverLevel ? serverLevel.getServer() : null;
	}

	public DamageSources damageSources() {
		return level.damageSources();
	}

	/** Messages to an entity go nowhere; a server player prints them. */
	public void sendSystemMessage(Component component) {
	}

	/** The entity leaves its level for the reason given. */
	public void remove(RemovalReason reason) {
		removed = true;
	}

	/** Keeps the position of the last tick, then ticks. */
	public void baseTick() {
		// In Minecraft the level keeps the old position and counts the tick before tick, and
		// baseTick handles fire, fluids and portals instead.
		xOld = x;
		yOld = y;
		zOld = z;
		tickCount++;
	}

	protected void addAdditionalSaveData(CompoundTag tag) {
	}

	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	/** The entity's position, its persistent data and its own data. */
	public CompoundTag saveWithoutId(CompoundTag tag) {
		// Minecraft saves the position as a Pos list beside motion and rotation, not under x, y
		// and z.
		tag.putDouble("x", x);
		tag.putDouble("y", y);
		tag.putDouble("z", z);
		tag.putUUID("UUID", uuid);
		if (persistentData != null) {
			tag.put("NeoForgeData", persistentData.copy());
		}
		addAdditionalSaveData(tag);
		return tag;
	}

	public void load(CompoundTag tag) {
		setPos(tag.getDouble("x"), tag.getDouble("y"), tag.getDouble("z"));
		if (tag.hasUUID("UUID")) {
			uuid = tag.getUUID("UUID");
		}
		if (tag.contains("NeoForgeData", CompoundTag.TAG_COMPOUND)) {
			persistentData = tag.getCompound("NeoForgeData").copy();
		}
		readAdditionalSaveData(tag);
	}

	/**
	 * Minecraft has more reasons, DISCARDED among them.
	 */
	public enum RemovalReason {
		KILLED, CHANGED_DIMENSION
	}

	protected final SynchedEntityData entityData;
	public int invulnerableTime;
	private boolean hasGlowingTag;
	private boolean noGravity;

	/** The values the entity's kind keeps in its synched data, each with its first value. */
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	public SynchedEntityData getEntityData() {
		return entityData;
	}

	/** A plain entity takes no damage; living entities do. */
	public boolean hurt(DamageSource source, float amount) {
		return false;
	}

	public void igniteForSeconds(float seconds) {
		remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
	}

	public int getRemainingFireTicks() {
		return remainingFireTicks;
	}

	public boolean hasGlowingTag() {
		return hasGlowingTag;
	}

	public void setGlowingTag(boolean hasGlowingTag) {
		this.hasGlowingTag = hasGlowingTag;
	}

	public boolean isNoGravity() {
		return noGravity;
	}

	public void setNoGravity(boolean noGravity) {
		this.noGravity = noGravity;
	}

	/** A player touches the entity (the player's box, grown by one block sideways and half up and down, meets it). */
	public void playerTouch(Player player) {
	}

	/** The horizontal side the entity faces, from its yaw. */
	public Direction getDirection() {
		return Direction.fromYRot(getYRot());
	}

	public double distanceToSqr(Vec3 vec) {
		double dx = x - vec.x;
		double dy = y - vec.y;
		double dz = z - vec.z;
		return dx * dx + dy * dy + dz * dz;
	}

	/** The entity's name: its type's, by the type's registry name. */
	public Component getName() {
		ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
		return Component.translatable(id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath());
	}

	/** A player's right click on the entity; most entities do nothing with it. */
	public InteractionResult interact(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	/** Moves the entity to the place, in its level. */
	public void teleportTo(double x, double y, double z) {
		setPos(x, y, z);
	}

	/** Moves the entity to the place, turned as given, in its level; to another level it goes by changing dimension, which the stand-in's players cannot. */
	public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relativeMovements, float yRot, float xRot) {
		if (level != level()) {
			return changeDimension(new DimensionTransition(level, new Vec3(x, y, z))) != null;
		}
		teleportTo(x, y, z);
		setYRot(yRot);
		setXRot(xRot);
		return true;
	}

	public void moveTo(Vec3 pos) {
		setPos(pos.x, pos.y, pos.z);
	}

	/** Whether the block the entity stands in holds water. */
	public boolean isInWater() {
		// Any fluid, lava too, counts here; Minecraft's isInWater counts water only.
		return !level().getBlockState(blockPosition()).getFluidState().is(Fluids.EMPTY);
	}

	public RegistryAccess registryAccess() {
		return level().registryAccess();
	}

	public Component getDisplayName() {
		return getName();
	}

	public boolean canChangeDimensions(Level from, Level to) {
		// True even once removed; Minecraft requires the entity to be alive.
		return true;
	}

	public boolean canFreeze() {
		// Always true here; Minecraft excludes the types in its freeze-immune tag.
		return true;
	}

	/** The entity goes to another level: a copy of it, made from its save, stands at the place there, and it leaves its own. */
	public Entity changeDimension(DimensionTransition transition) {
		if (!canChangeDimensions(level(), transition.newLevel())) {
			return null;
		}
		Entity copy = type.create(transition.newLevel());
		if (copy != null) {
			copy.load(saveWithoutId(new CompoundTag()));
			copy.setPos(transition.pos().x, transition.pos().y, transition.pos().z);
			transition.newLevel().addFreshEntity(copy);
			remove(RemovalReason.CHANGED_DIMENSION);
		}
		return copy;
	}

	/** The unit vector of the entity's look. */
	public Vec3 getViewVector(float partialTick) {
		return getLookAngle();
	}

	/** The height at the part of the entity's height. */
	public double getY(double scale) {
		return y + type.getHeight() * scale;
	}

	/** The id the entity is known by, which a client's copy takes from its server's entity. */
	public void setId(int id) {
		this.id = id;
	}

	/** The entity is in a block that holds it back: its next move is scaled by the multiplier, and it has fallen no further. */
	public void makeStuckInBlock(BlockState state, Vec3 motionMultiplier) {
		resetFallDistance();
		stuckSpeedMultiplier = motionMultiplier;
	}

	/** Each block the entity's box is in acts on it. */
	protected void checkInsideBlocks() {
		AABB box = getBoundingBox();
		for (int bx = (int) Math.floor(box.minX + 1.0E-7); bx <= (int) Math.floor(box.maxX - 1.0E-7); bx++) {
			for (int by = (int) Math.floor(box.minY + 1.0E-7); by <= (int) Math.floor(box.maxY - 1.0E-7); by++) {
				for (int bz = (int) Math.floor(box.minZ + 1.0E-7); bz <= (int) Math.floor(box.maxZ - 1.0E-7); bz++) {
					BlockPos pos = new BlockPos(bx, by, bz);
					level.getBlockState(pos).entityInside(level, pos, this);
				}
			}
		}
	}

	/** Whether the entity leaves the level for being far from the players; a plain entity stays. */
	public void checkDespawn() {
	}

	/** Whether the entity can be hit by an attack. */
	public boolean isAttackable() {
		return true;
	}

	/** NeoForge's: whether the flow of the fluid pushes the entity. */
	public boolean isPushedByFluid(FluidType type) {
		return true;
	}

	/** Whether the entity's name is shown over it. */
	public boolean shouldShowName() {
		return false;
	}

	public PushReaction getPistonPushReaction() {
		return PushReaction.NORMAL;
	}

	public float getBbWidth() {
		return type.getWidth();
	}

	public float getBbHeight() {
		return type.getHeight();
	}

	/** NeoForge's: the entity's capability, or none. */
	public <T> T getCapability(EntityCapability<T, Void> capability) {
		return capability.getCapability(this, null);
	}

	/** NeoForge's: the attachment of the type if the entity has it, without creating it. */
	@SuppressWarnings("unchecked")
	public <T> Optional<T> getExistingData(Supplier<AttachmentType<T>> type) {
		return Optional.ofNullable((T) attachments.get(type.get()));
	}
}
