/*
 * A plain, non-living entity with no synced or saved data of its own. Its only behaviour is
 * handing each player that touches it to a procedure.
 */
package net.zennerio.blockfactorysbosses.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.zennerio.blockfactorysbosses.procedures.FireAreaPlayerCollidesWithThisEntityProcedure;

public class FireAreaEntity extends Entity {
	public FireAreaEntity(EntityType<FireAreaEntity> type, Level world) {
		super(type, world);
	}

	/**
	 * No synced fields and nothing extra to save, so these required overrides stay empty.
	 */
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
	}

	@Override
	public void playerTouch(Player sourceentity) {
		super.playerTouch(sourceentity);
		// Passes the level too, so the procedure can act on the world as well as on the player.
		FireAreaPlayerCollidesWithThisEntityProcedure.execute(this.level(), sourceentity);
	}
}
