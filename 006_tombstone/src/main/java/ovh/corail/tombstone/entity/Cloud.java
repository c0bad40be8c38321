/*
 * Spawns an invisible, invulnerable entity with no physics that serves as a smoke source. Each
 * client tick it emits grave smoke in its synched color just above its position. The server
 * discards it once its tick count reaches its lifetime. It cannot be attacked, is not pushed by
 * pistons or fluids, and never changes dimension. Tick count, color and lifetime are saved, so a
 * reloaded cloud keeps its remaining life.
 */
package ovh.corail.tombstone.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.fluids.FluidType;

import ovh.corail.tombstone.helper.ProxyHelper;

public final class Cloud extends Entity {

    private static final EntityDataAccessor<Integer> DATA_COLOR = SynchedEntityData.defineId(Cloud.class, EntityDataSerializers.INT);
    /**
     * Defaults to 6000 ticks; setLifetime or saved data can change it.
     */
    private int lifetime = 6000;

    public Cloud(EntityType<Cloud> cloudType, Level level) {
        super(cloudType, level);
        this.noPhysics = true;
        this.setInvisible(true);
        this.setInvulnerable(true);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Defaults to white (0xffffff); the client reads it as the smoke color.
        builder.define(DATA_COLOR, 0xffffff);
    }

    public int getColor() {
        return this.entityData.get(DATA_COLOR);
    }

    public void setColor(int color) {
        this.entityData.set(DATA_COLOR, color);
    }

    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    @Override
    public void tick() {
        // The client only draws smoke and the server only checks expiry; super.tick is not called,
        // so the base entity tick is skipped.
        if (this.level().isClientSide) {
            ProxyHelper.produceGraveSmoke(this.level(), 2, this.getX(), this.getY() + 0.4D, this.getZ(), this.getColor());
        } else if (this.tickCount >= this.lifetime) {
            this.discard();
        }
    }

    @Override
    public boolean isAttackable() {
        return false;
    }

    @Override
    public boolean canChangeDimensions(Level fromLevel, Level toLevel) {
        return false;
    }

    @Override
    public boolean isPushedByFluid(FluidType type) {
        return false;
    }

    @Override
    public boolean shouldShowName() {
        return false;
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Each key is read only if stored as an int (type 3); restoring tick_count keeps the
        // elapsed life across reloads.
        if (tag.contains("tick_count", 3)) {
            this.tickCount = tag.getInt("tick_count");
        }
        if (tag.contains("color", 3)) {
            this.setColor(tag.getInt("color"));
        }
        if (tag.contains("lifetime", 3)) {
            this.setLifetime(tag.getInt("lifetime"));
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("tick_count", this.tickCount);
        tag.putInt("color", this.getColor());
        tag.putInt("lifetime", this.lifetime);
    }

    @Override
    public PushReaction getPistonPushReaction() {
        return PushReaction.IGNORE;
    }
}
