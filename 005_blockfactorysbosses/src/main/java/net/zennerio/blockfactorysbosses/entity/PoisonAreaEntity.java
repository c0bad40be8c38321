/*
 * A plain entity with one synched lifetime counter that starts at 100. Each tick, and each touch
 * by a player, is handed to a procedure. The counter is saved and restored with the entity.
 */
package net.zennerio.blockfactorysbosses.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.zennerio.blockfactorysbosses.procedures.PoisonAreaOnEntityTickUpdateProcedure;
import net.zennerio.blockfactorysbosses.procedures.PoisonAreaPlayerCollidesWithThisEntityProcedure;

public class PoisonAreaEntity extends Entity {
	public static final EntityDataAccessor<Integer> DATA_living_time = SynchedEntityData.defineId(PoisonAreaEntity.class, EntityDataSerializers.INT);

	public PoisonAreaEntity(EntityType<PoisonAreaEntity> type, Level world) {
		super(type, world);
	}

	/**
	 * Entity declares this method abstract, so there is no super call; 100 is the value every new
	 * area starts from.
	 */
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		// The files give no lifetime: 100 ticks, the cloud showing while more than 25 are left.
		builder.define(DATA_living_time, 100);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		// Only the lifetime is written here; the base class saves position and the other common
		// fields itself.
		compound.putInt("Dataliving_time", this.entityData.get(DATA_living_time));
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		// A missing tag leaves the 100 default, so such an area starts its full lifetime again.
		if (compound.contains("Dataliving_time"))
			this.entityData.set(DATA_living_time, compound.getInt("Dataliving_time"));
	}

	@Override
	public void baseTick() {
		super.baseTick();
		PoisonAreaOnEntityTickUpdateProcedure.execute(this.level(), this);
	}

	@Override
	public void playerTouch(Player sourceentity) {
		super.playerTouch(sourceentity);
		// Only the level and the touching player are passed on, not this area.
		PoisonAreaPlayerCollidesWithThisEntityProcedure.execute(this.level(), sourceentity);
	}
}
