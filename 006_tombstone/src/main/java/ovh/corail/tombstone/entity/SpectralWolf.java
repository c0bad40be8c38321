/*
 * Extends the vanilla wolf with a countdown that ends its life. Whoever summons it adds ticks
 * through increaseLifetime. Each server tick takes one away and discards the wolf once the count
 * reaches zero or below. The count is written to the saved tag and read back, so a reloaded wolf
 * keeps its remaining time.
 */
package ovh.corail.tombstone.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import ovh.corail.tombstone.helper.EntityHelper;

/**
 * A wolf summoned to guard for a while: it attacks the enemies around it, then vanishes once its
 * lifetime, saved with it, is over.
 */
public class SpectralWolf extends Wolf {
    /**
     * Ticks left before removal. It starts at 0, so a wolf given no time reaches -1 on its first
     * server tick and is discarded at once.
     */
    private int lifetime = 0;

    public SpectralWolf(EntityType<? extends SpectralWolf> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 20D).add(Attributes.MOVEMENT_SPEED, 0.3D).add(Attributes.ATTACK_DAMAGE, 4D).add(Attributes.FOLLOW_RANGE, 16D).build();
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(1, new FloatGoal(this));
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.2D, true));
        // In vanilla the classes passed here are the ones whose hits this goal ignores, so a
        // player hitting the wolf does not make that player its target through this goal.
        targetSelector.addGoal(1, new HurtByTargetGoal(this, Player.class));
        // Arguments: a random check interval of 10, the target must be seen, it need not be
        // reachable, and only mobs that EntityHelper.isEnemy accepts qualify.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, EntityHelper::isEnemy));
    }

    public void increaseLifetime(int ticks) {
        lifetime += ticks;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("lifetime", lifetime);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        lifetime = tag.getInt("lifetime");
    }

    public boolean isOwner(Player player) {
        // An untamed wolf has a null owner UUID; UUID.equals(null) returns false, so no player
        // counts as its owner.
        return player.getUUID().equals(getOwnerUUID());
    }

    @Override
    public void tick() {
        super.tick();
        // Only the server counts down, so client copies never remove themselves. The decrement
        // comes first: a lifetime of 3 gives 2, 1, then 0, and the wolf is removed on the third
        // tick.
        if (!level().isClientSide() && --lifetime <= 0) {
            discard();
        }
    }
}
