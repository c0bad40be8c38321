/*
 * Subclasses supply the owner. canUse checks the owner's last living attacker, and start makes it
 * the mob's target. start also records the owner's hurt timestamp, so the same hit cannot start
 * the goal again. Only a later hit, which changes the timestamp, lets it run once more.
 */
package ovh.corail.tombstone.entity.ai;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;

/**
 * The mob targets what last hurt its owner.
 */
public abstract class OwnerHurtByTargetGoal extends TargetGoal {
    /**
     * Timestamp of the last hit already answered; 0 until start first runs.
     */
    private int timestamp;

    public OwnerHurtByTargetGoal(PathfinderMob mob) {
        super(mob, false);
    }

    protected abstract Optional<Player> getOwner();

    @Override
    public boolean canUse() {
        return getOwner().map(owner -> {
            LivingEntity attacker = owner.getLastHurtByMob();
            // Excluding the mob itself means a servant that hurt its own owner never targets
            // itself.
            return attacker != null && attacker != mob && attacker.isAlive() && owner.getLastHurtByMobTimestamp() != timestamp;
        }).orElse(false);
    }

    @Override
    public void start() {
        getOwner().ifPresent(owner -> {
            mob.setTarget(owner.getLastHurtByMob());
            timestamp = owner.getLastHurtByMobTimestamp();
        });
    }
}
