// Stand-in for Minecraft's EvokerFangs: fangs that bite the living entities on them once their warmup is over, for their owner.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
	public int warmupDelayTicks;
	private int lifeTicks = 22;
	private boolean sentSpikeEvent;
	private LivingEntity owner;
	private UUID ownerUUID;

	public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) {
		super(type, level);
	}

	public void setOwner(LivingEntity owner) {
		this.owner = owner;
		this.ownerUUID = owner == null ? null : owner.getUUID();
	}

	public LivingEntity getOwner() {
		if (owner == null && ownerUUID != null && level() instanceof ServerLevel serverLevel && serverLevel.getEntity(ownerUUID) instanceof LivingEntity entity) {
			owner = entity;
		}
		return owner;
	}

	/** Once the warmup is over the fangs bite each living entity on them, then vanish. */
	@Override
	public void tick() {
		super.tick();
		if (!level().isClientSide) {
			if (--warmupDelayTicks < 0) {
				// The fangs bite on the first tick after the warmup and tell clients nothing; the
				// game bites some ticks later and sends clients the bite event.
				if (!sentSpikeEvent) {
					sentSpikeEvent = true;
					for (LivingEntity entity : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(0.2, 0.0, 0.2), e -> true)) {
						dealDamageTo(entity);
					}
				}
				if (--lifeTicks < 0) {
					discard();
				}
			}
		}
	}

	/** Six magic damage to a living target that is not the owner nor allied to it. */
	public void dealDamageTo(LivingEntity target) {
		LivingEntity owner = getOwner();
		if (target.isAlive() && !target.isInvulnerable() && target != owner) {
			if (owner == null) {
				target.hurt(damageSources().magic(), 6.0F);
			} else if (!owner.isAlliedTo(target)) {
				DamageSource source = damageSources().indirectMagic(this, owner);
				target.hurt(source, 6.0F);
			}
		}
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		tag.putInt("Warmup", warmupDelayTicks);
		if (ownerUUID != null) {
			tag.putUUID("Owner", ownerUUID);
		}
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		warmupDelayTicks = tag.getInt("Warmup");
		if (tag.hasUUID("Owner")) {
			ownerUUID = tag.getUUID("Owner");
		}
	}

	public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
		this(EntityType.EVOKER_FANGS, level);
		this.warmupDelayTicks = warmupDelay;
		setOwner(owner);
		setYRot(yRot * (180F / (float) Math.PI));
		setPos(x, y, z);
	}
}
