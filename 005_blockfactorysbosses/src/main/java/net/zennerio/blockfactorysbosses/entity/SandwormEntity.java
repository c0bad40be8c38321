/*
 * A boss mob with five synched int values for its attack phase and per-move timers, all 0 by
 * default and saved and restored under Data-prefixed tag names. A fresh spawn sets the entrance
 * timer. The server runs that timer down once per tick, and keeps the boss music locked while the
 * worm lives. Clients turn four of the timers into animation states.
 */
package net.zennerio.blockfactorysbosses.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.zennerio.blockfactorysbosses.procedures.BossMusicProcedure;

public class SandwormEntity extends Monster {
	/**
	 * Keys are registered per class; define, save and load must each list all five.
	 */
	public static final EntityDataAccessor<Integer> DATA_attack_animtime = SynchedEntityData.defineId(SandwormEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_attack_phase = SynchedEntityData.defineId(SandwormEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_die_animtime = SynchedEntityData.defineId(SandwormEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_dive_animtime = SynchedEntityData.defineId(SandwormEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_spawn_animtime = SynchedEntityData.defineId(SandwormEntity.class, EntityDataSerializers.INT);
	/**
	 * Client-side animation clocks; tick starts and stops the ones tied to a synched timer.
	 */
	public final AnimationState dieAnimationState = new AnimationState();
	public final AnimationState spawnAnimationState = new AnimationState();
	public final AnimationState attackAnimationState = new AnimationState();
	public final AnimationState diveAnimationState = new AnimationState();
	public final AnimationState diveOutAnimationState = new AnimationState();
	public final AnimationState idleAnimationState = new AnimationState();

	public SandwormEntity(EntityType<SandwormEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_attack_animtime, 0);
		builder.define(DATA_attack_phase, 0);
		builder.define(DATA_die_animtime, 0);
		builder.define(DATA_dive_animtime, 0);
		builder.define(DATA_spawn_animtime, 0);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		// Renaming a tag leaves values stored under the old name unread.
		compound.putInt("Dataattack_animtime", this.entityData.get(DATA_attack_animtime));
		compound.putInt("Dataattack_phase", this.entityData.get(DATA_attack_phase));
		compound.putInt("Datadie_animtime", this.entityData.get(DATA_die_animtime));
		compound.putInt("Datadive_animtime", this.entityData.get(DATA_dive_animtime));
		compound.putInt("Dataspawn_animtime", this.entityData.get(DATA_spawn_animtime));
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// A missing tag keeps the 0 default for that key.
		if (compound.contains("Dataattack_animtime"))
			this.entityData.set(DATA_attack_animtime, compound.getInt("Dataattack_animtime"));
		if (compound.contains("Dataattack_phase"))
			this.entityData.set(DATA_attack_phase, compound.getInt("Dataattack_phase"));
		if (compound.contains("Datadie_animtime"))
			this.entityData.set(DATA_die_animtime, compound.getInt("Datadie_animtime"));
		if (compound.contains("Datadive_animtime"))
			this.entityData.set(DATA_dive_animtime, compound.getInt("Datadive_animtime"));
		if (compound.contains("Dataspawn_animtime"))
			this.entityData.set(DATA_spawn_animtime, compound.getInt("Dataspawn_animtime"));
	}

	@Override
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata) {
		// A boss that spawns plays its entrance from the top of the cinematics' window.
		this.entityData.set(DATA_spawn_animtime, 170);
		// The timer is written before super; 170 ticks, at one decrement per server tick, last 8.5
		// seconds. A worm loaded from a save keeps its stored value, since loading does not call
		// this.
		return super.finalizeSpawn(world, difficulty, reason, livingdata);
	}

	@Override
	public void baseTick() {
		super.baseTick();
		// The entrance timer runs down to 0, and the players near the living sandworm hear its
		// music.
		if (!this.level().isClientSide()) {
			// The guard stops the timer at 0, so it never goes negative: 1 becomes 0 and then
			// stays there.
			if (this.entityData.get(DATA_spawn_animtime) > 0)
				this.entityData.set(DATA_spawn_animtime, this.entityData.get(DATA_spawn_animtime) - 1);
			// isAlive is false once health reaches 0, so the lock stops with the killing blow.
			if (this.isAlive())
				BossMusicProcedure.lock(this.level(), this.getX(), this.getY(), this.getZ(), "Sandworm");
		}
	}

	@Override
	public void tick() {
		super.tick();
		// Client only; the server's writes reach here through the synched keys.
		if (this.level().isClientSide()) {
			// On the client each clip's state runs while the synched timer of its name counts, and
			// the idle one while the boss is alive; the model picks the clips by the phases.
			this.dieAnimationState.animateWhen(this.entityData.get(DATA_die_animtime) > 0, this.tickCount);
			this.spawnAnimationState.animateWhen(this.entityData.get(DATA_spawn_animtime) > 0, this.tickCount);
			this.attackAnimationState.animateWhen(this.entityData.get(DATA_attack_animtime) > 0, this.tickCount);
			// The dive state starts when dive_animtime turns positive and stops once it reads 0.
			this.diveAnimationState.animateWhen(this.entityData.get(DATA_dive_animtime) > 0, this.tickCount);
			// Idle depends only on the death timer, so it runs alongside attack or dive.
			this.idleAnimationState.animateWhen(this.entityData.get(DATA_die_animtime) == 0, this.tickCount);
		}
	}
}
