/*
 * A boss mob with seven synched int values for its attack phase and per-move timers, all 0 by
 * default and saved under Data-prefixed tag names. On the server, each tick only keeps the boss
 * music locked while the yeti lives; this class itself writes none of the timers. Each client tick
 * turns five of the timers into animation states.
 */
package net.zennerio.blockfactorysbosses.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.zennerio.blockfactorysbosses.procedures.BossMusicProcedure;

public class YetiEntity extends Monster {
	/**
	 * Registered in this order against the class; each key must also appear in define, save and
	 * load.
	 */
	public static final EntityDataAccessor<Integer> DATA_attack_animtime = SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_attack_phase = SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_die_animtime = SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_groundsmash_animtime = SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_leap_animtime = SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_spawn_animtime = SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_throw_animtime = SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.INT);
	/**
	 * Client-side animation clocks; tick starts and stops the ones tied to a timer.
	 */
	public final AnimationState dieAnimationState = new AnimationState();
	public final AnimationState idleAnimationState = new AnimationState();
	public final AnimationState spawnAnimationState = new AnimationState();
	public final AnimationState hitAnimationState = new AnimationState();
	public final AnimationState attackAnimationState = new AnimationState();
	public final AnimationState throwAnimationState = new AnimationState();
	public final AnimationState angryAnimationState = new AnimationState();
	public final AnimationState leapAnimationState = new AnimationState();
	public final AnimationState leapEndAnimationState = new AnimationState();

	public YetiEntity(EntityType<YetiEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_attack_animtime, 0);
		builder.define(DATA_attack_phase, 0);
		builder.define(DATA_die_animtime, 0);
		builder.define(DATA_groundsmash_animtime, 0);
		builder.define(DATA_leap_animtime, 0);
		builder.define(DATA_spawn_animtime, 0);
		builder.define(DATA_throw_animtime, 0);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		// Tag names are Data plus the key suffix; existing saves hold the values under these exact
		// names.
		compound.putInt("Dataattack_animtime", this.entityData.get(DATA_attack_animtime));
		compound.putInt("Dataattack_phase", this.entityData.get(DATA_attack_phase));
		compound.putInt("Datadie_animtime", this.entityData.get(DATA_die_animtime));
		compound.putInt("Datagroundsmash_animtime", this.entityData.get(DATA_groundsmash_animtime));
		compound.putInt("Dataleap_animtime", this.entityData.get(DATA_leap_animtime));
		compound.putInt("Dataspawn_animtime", this.entityData.get(DATA_spawn_animtime));
		compound.putInt("Datathrow_animtime", this.entityData.get(DATA_throw_animtime));
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// A missing tag leaves the 0 default, so a yeti from a save without it loads with that
		// timer at 0.
		if (compound.contains("Dataattack_animtime"))
			this.entityData.set(DATA_attack_animtime, compound.getInt("Dataattack_animtime"));
		if (compound.contains("Dataattack_phase"))
			this.entityData.set(DATA_attack_phase, compound.getInt("Dataattack_phase"));
		if (compound.contains("Datadie_animtime"))
			this.entityData.set(DATA_die_animtime, compound.getInt("Datadie_animtime"));
		if (compound.contains("Datagroundsmash_animtime"))
			this.entityData.set(DATA_groundsmash_animtime, compound.getInt("Datagroundsmash_animtime"));
		if (compound.contains("Dataleap_animtime"))
			this.entityData.set(DATA_leap_animtime, compound.getInt("Dataleap_animtime"));
		if (compound.contains("Dataspawn_animtime"))
			this.entityData.set(DATA_spawn_animtime, compound.getInt("Dataspawn_animtime"));
		if (compound.contains("Datathrow_animtime"))
			this.entityData.set(DATA_throw_animtime, compound.getInt("Datathrow_animtime"));
	}

	/**
	 * No timer changes here. The music lock runs on the server only, and stops once health reaches
	 * 0, because isAlive checks health.
	 */
	@Override
	public void baseTick() {
		super.baseTick();
		// The players near the living yeti hear its music.
		if (!this.level().isClientSide() && this.isAlive())
			BossMusicProcedure.lock(this.level(), this.getX(), this.getY(), this.getZ(), "Yeti");
	}

	@Override
	public void tick() {
		super.tick();
		// The client only reads synched values; animateWhen starts a state when its condition
		// turns true and stops it when the condition turns false.
		if (this.level().isClientSide()) {
			// On the client each clip's state runs while the synched timer of its name counts, and
			// the idle one while the boss is alive; the model picks the clips by the phases.
			this.dieAnimationState.animateWhen(this.entityData.get(DATA_die_animtime) > 0, this.tickCount);
			this.spawnAnimationState.animateWhen(this.entityData.get(DATA_spawn_animtime) > 0, this.tickCount);
			this.attackAnimationState.animateWhen(this.entityData.get(DATA_attack_animtime) > 0, this.tickCount);
			this.throwAnimationState.animateWhen(this.entityData.get(DATA_throw_animtime) > 0, this.tickCount);
			// A positive leap timer starts the leap state, which stops on the first client tick
			// the timer reads 0.
			this.leapAnimationState.animateWhen(this.entityData.get(DATA_leap_animtime) > 0, this.tickCount);
			// Idle depends only on the death timer, so it runs alongside attack, throw or leap.
			this.idleAnimationState.animateWhen(this.entityData.get(DATA_die_animtime) == 0, this.tickCount);
		}
	}
}
