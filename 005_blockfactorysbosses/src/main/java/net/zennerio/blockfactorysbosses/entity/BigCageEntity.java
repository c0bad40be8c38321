/*
 * A mob whose own state is one synced hit-shake timer. The server sets the timer on each hurt
 * call, and the tick procedure reads it every tick. NBT save and load carry the timer across
 * reloads.
 */
package net.zennerio.blockfactorysbosses.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.zennerio.blockfactorysbosses.procedures.BigCageTickProcedure;

public class BigCageEntity extends PathfinderMob {
	/**
	 * Synced to clients, so both sides see the same timer.
	 */
	public static final EntityDataAccessor<Integer> DATA_hit_animation_time = SynchedEntityData.defineId(BigCageEntity.class, EntityDataSerializers.INT);

	public BigCageEntity(EntityType<BigCageEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		// Every synced id needs a default here before it can be read or written; the timer starts
		// at 0.
		builder.define(DATA_hit_animation_time, 0);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		compound.putInt("Datahit_animation_time", this.entityData.get(DATA_hit_animation_time));
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// Saves lacking the key leave the default in place.
		if (compound.contains("Datahit_animation_time"))
			this.entityData.set(DATA_hit_animation_time, compound.getInt("Datahit_animation_time"));
	}

	@Override
	public boolean hurt(DamageSource damagesource, float amount) {
		// A hit starts the shaking, which the tick procedure counts down to 0 (10 ticks: the files
		// give no length).
		if (!this.level().isClientSide())
			this.entityData.set(DATA_hit_animation_time, 10);
		// The timer is set before super.hurt runs, so it restarts even when that call returns
		// false.
		return super.hurt(damagesource, amount);
	}

	@Override
	public void baseTick() {
		super.baseTick();
		// Runs after the vanilla base tick on whichever side ticks the entity, since nothing here
		// checks the side.
		BigCageTickProcedure.execute(this);
	}
}
