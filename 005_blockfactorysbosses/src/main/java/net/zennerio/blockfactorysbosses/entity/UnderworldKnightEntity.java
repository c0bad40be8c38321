/*
 * A boss mob whose fight state lives in eight synched int values, all 0 by default and saved under
 * Data-prefixed tag names. On the server, each tick counts the battle up, runs the entrance timer
 * down and keeps the boss music locked while the knight lives. Clients turn the timers into
 * animation states. A procedure gates movement, and on death another procedure receives the
 * position, the knight and the killer.
 */
package net.zennerio.blockfactorysbosses.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.zennerio.blockfactorysbosses.procedures.BossMusicProcedure;
import net.zennerio.blockfactorysbosses.procedures.KnightMoveConditionProcedure;
import net.zennerio.blockfactorysbosses.procedures.UnderworldKnightEntityDiesProcedure;

public class UnderworldKnightEntity extends Monster {
	/**
	 * Every key must appear in define, save and load; a key left out of define fails the first
	 * time it is read or set.
	 */
	public static final EntityDataAccessor<Integer> DATA_attack_animtime = SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_attack_phase = SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_battle_time = SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_boss_phase = SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_die_animtime = SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_hit_animtime = SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_spawn_animtime = SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.INT);
	public static final EntityDataAccessor<Integer> DATA_undead_cinematic = SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.INT);
	public final AnimationState dieAnimationState = new AnimationState();
	public final AnimationState spawnAnimationState = new AnimationState();
	public final AnimationState attackAnimationState = new AnimationState();
	public final AnimationState idleAnimationState = new AnimationState();
	public final AnimationState hitAnimationState = new AnimationState();

	public UnderworldKnightEntity(EntityType<UnderworldKnightEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_attack_animtime, 0);
		builder.define(DATA_attack_phase, 0);
		builder.define(DATA_battle_time, 0);
		builder.define(DATA_boss_phase, 0);
		builder.define(DATA_die_animtime, 0);
		builder.define(DATA_hit_animtime, 0);
		builder.define(DATA_spawn_animtime, 0);
		builder.define(DATA_undead_cinematic, 0);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		// Tag names are Data plus the key suffix; renaming one strands the value already stored in
		// existing saves.
		compound.putInt("Dataattack_animtime", this.entityData.get(DATA_attack_animtime));
		compound.putInt("Dataattack_phase", this.entityData.get(DATA_attack_phase));
		compound.putInt("Databattle_time", this.entityData.get(DATA_battle_time));
		compound.putInt("Databoss_phase", this.entityData.get(DATA_boss_phase));
		compound.putInt("Datadie_animtime", this.entityData.get(DATA_die_animtime));
		compound.putInt("Datahit_animtime", this.entityData.get(DATA_hit_animtime));
		compound.putInt("Dataspawn_animtime", this.entityData.get(DATA_spawn_animtime));
		compound.putInt("Dataundead_cinematic", this.entityData.get(DATA_undead_cinematic));
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// Tags that are absent keep the 0 defaults, so a save lacking Dataundead_cinematic loads
		// with that value at 0.
		if (compound.contains("Dataattack_animtime"))
			this.entityData.set(DATA_attack_animtime, compound.getInt("Dataattack_animtime"));
		if (compound.contains("Dataattack_phase"))
			this.entityData.set(DATA_attack_phase, compound.getInt("Dataattack_phase"));
		if (compound.contains("Databattle_time"))
			this.entityData.set(DATA_battle_time, compound.getInt("Databattle_time"));
		if (compound.contains("Databoss_phase"))
			this.entityData.set(DATA_boss_phase, compound.getInt("Databoss_phase"));
		if (compound.contains("Datadie_animtime"))
			this.entityData.set(DATA_die_animtime, compound.getInt("Datadie_animtime"));
		if (compound.contains("Datahit_animtime"))
			this.entityData.set(DATA_hit_animtime, compound.getInt("Datahit_animtime"));
		if (compound.contains("Dataspawn_animtime"))
			this.entityData.set(DATA_spawn_animtime, compound.getInt("Dataspawn_animtime"));
		if (compound.contains("Dataundead_cinematic"))
			this.entityData.set(DATA_undead_cinematic, compound.getInt("Dataundead_cinematic"));
	}

	@Override
	public void die(DamageSource source) {
		super.die(source);
		// Runs after super.die; source.getEntity() is null for damage with no causing entity, so
		// the procedure can get a null killer.
		UnderworldKnightEntityDiesProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this, source.getEntity());
	}

	@Override
	public void baseTick() {
		super.baseTick();
		// The battle time counts the ticks of the fight (1200 is the death procedure's minute), the
		// entrance timer runs down to 0, and the players near the living knight hear its music.
		if (!this.level().isClientSide()) {
			// This is an unbounded count of server ticks: 1200 after one minute at 20 ticks a
			// second.
			this.entityData.set(DATA_battle_time, this.entityData.get(DATA_battle_time) + 1);
			// The guard stops the timer at 0: 226 reaches 0 after 226 server ticks, which is 11.3
			// seconds.
			if (this.entityData.get(DATA_spawn_animtime) > 0)
				this.entityData.set(DATA_spawn_animtime, this.entityData.get(DATA_spawn_animtime) - 1);
			// isAlive also checks that health is above 0, so the music lock stops on the tick the
			// knight is killed.
			if (this.isAlive())
				BossMusicProcedure.lock(this.level(), this.getX(), this.getY(), this.getZ(), "Knight");
		}
	}

	@Override
	public void travel(Vec3 dir) {
		// When the procedure returns false, the whole base travel step is skipped, gravity
		// included, so travel applies no motion that tick.
		if (KnightMoveConditionProcedure.execute(this))
			super.travel(dir);
	}

	@Override
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata) {
		// A boss that spawns plays its entrance from the top of the cinematics' window.
		this.entityData.set(DATA_spawn_animtime, 226);
		// The timer is set before super; only fresh spawns run this, while a knight loaded from a
		// save keeps its stored timer.
		return super.finalizeSpawn(world, difficulty, reason, livingdata);
	}

	@Override
	public void tick() {
		super.tick();
		// Only the client drives the states; the values arrive through the synched keys the server
		// updates.
		if (this.level().isClientSide()) {
			// On the client each clip's state runs while the synched timer of its name counts, and
			// the idle one while the boss is alive; the model picks the clips by the phases.
			this.dieAnimationState.animateWhen(this.entityData.get(DATA_die_animtime) > 0, this.tickCount);
			this.spawnAnimationState.animateWhen(this.entityData.get(DATA_spawn_animtime) > 0, this.tickCount);
			this.attackAnimationState.animateWhen(this.entityData.get(DATA_attack_animtime) > 0, this.tickCount);
			this.hitAnimationState.animateWhen(this.entityData.get(DATA_hit_animtime) > 0, this.tickCount);
			// Idle is tied only to the death timer being 0, so it runs alongside attack, hit or
			// entrance.
			this.idleAnimationState.animateWhen(this.entityData.get(DATA_die_animtime) == 0, this.tickCount);
		}
	}
}
