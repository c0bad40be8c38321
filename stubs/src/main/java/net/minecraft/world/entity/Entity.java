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
		double dx = x - other.x;
		double dy = y - other.y;
		double dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public AABB getBoundingBox() {
		double half = type.getWidth() / 2;
		return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
	}

	public Set<String> getTags() {
		return tags;
	}

	public boolean addTag(String tag) {
		return tags.add(tag);
	}

	public boolean isAlive() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		removed = true;
	}

	public boolean isSpectator() {
		return false;
	}

	public void tick() {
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
		level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
	}
}
